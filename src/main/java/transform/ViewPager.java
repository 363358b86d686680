/*
 * Manages a horizontal strip of adapter pages. populate keeps the pages within offscreenPageLimit
 * of curItem alive as ItemInfo entries sorted by position, calculatePageOffsets places each on the
 * strip in page-width units, and layout multiplies those offsets by the client width. Scrolling
 * moves the view's scroll x: drags follow the finger, a release picks a target page, and the
 * Scroller settles there through computeScroll, with completeScroll and endScrollRunnable closing
 * the settle. Listeners get scroll, selection and state events, and decor views are measured and
 * laid out first and shifted with the scroll so they stay put.
 */
package transform;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Horizontal pager: shows the pages of a PagerAdapter side by side and scrolls between them.
 */
public class ViewPager extends ViewGroup {
    /** What PagerAdapter.getItemPosition answers for a page that keeps its place. */
    public static final int POSITION_UNCHANGED = -1;
    /** What PagerAdapter.getItemPosition answers for a page that is gone. */
    public static final int POSITION_NONE = -2;
    /**
     * Scroll states given to onPageScrollStateChanged: idle, following a finger, and the Scroller
     * animating to a target page.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /**
     * Upper bound in milliseconds on any settle animation started by smoothScrollTo.
     */
    private static final int MAX_SETTLE_DURATION = 600;
    /**
     * Re-sorts items by position after dataSetChanged renumbers pages.
     */
    private static final PositionComparator COMPARATOR = new PositionComparator();
    private static final ViewOrderComparator ORDER_COMPARATOR = new ViewOrderComparator();

    /**
     * Live pages, kept sorted by adapter position; the merge walk in populate and the neighbour
     * walks in calculatePageOffsets rely on that order.
     */
    final ArrayList<ItemInfo> items = new ArrayList<>();
    /**
     * Each dispatch iterates over a copy, so a listener may add or remove listeners from inside a
     * callback.
     */
    final List<OnPageChangeListener> listeners = new ArrayList<>();
    /**
     * Children in drawing order, rebuilt by sortChildDrawingOrder only while a transformer is set.
     */
    final ArrayList<View> drawingOrderedChildren = new ArrayList<>();
    /**
     * Posted or run at once by completeScroll; any pending post is removed on detach.
     */
    final Runnable endScrollRunnable = new PagerSettleRunnable(this);
    /**
     * Drives settle animations with a quintic ease-out; computeScroll reads its position each
     * frame.
     */
    final Scroller scroller;
    PagerAdapter adapter;
    PagerDataSetObserver observer;
    PageTransformer transformer;
    int curItem;
    /**
     * Page from onRestoreInstanceState that arrived before any adapter; -1 means none, and
     * setAdapter applies and clears it.
     */
    int restoredCurItem = -1;
    /**
     * Pages kept on each side of curItem; setOffscreenPageLimit never lets it fall below 1.
     */
    int offscreenPageLimit = 1;
    int scrollState = SCROLL_STATE_IDLE;
    /**
     * Strip offset of page 0, in page widths; it stays -Float.MAX_VALUE while page 0 is not live,
     * which leaves the clamp in scrollToItem open on that side.
     */
    float firstOffset = -Float.MAX_VALUE;
    /**
     * Offset at which the last page's right edge meets the view's right edge; Float.MAX_VALUE
     * while that page is not live.
     */
    float lastOffset = Float.MAX_VALUE;
    /**
     * True until the first onLayout and again after each attach; while true,
     * setCurrentItemInternal only records the page and onLayout later snaps to it.
     */
    boolean firstLayout = true;
    /**
     * Set when a drag is released so populate neither creates nor destroys pages during the
     * settle; completeScroll, touch downs and setCurrentItem clear it.
     */
    boolean populatePending;
    /**
     * True only around the populate call in onMeasure, so pages the adapter adds there go through
     * addViewInLayout instead of requesting another layout.
     */
    boolean inLayout;
    /**
     * Scroll x at which decor views were last placed; onPageScrolled shifts them by the change
     * since then.
     */
    int decorScrollX;

    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;
    /**
     * Minimum finger travel in pixels for a release to count as a fling.
     */
    private final int flingDistance;
    private boolean isBeingDragged;
    private float lastMotionX;
    private float initialMotionX;
    private float initialMotionY;
    private VelocityTracker velocityTracker;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        scroller = new Scroller(context, new QuinticEaseOutInterpolator());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledPagingTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        // 25 dp in pixels, e.g. 75 at density 3.
        flingDistance = (int) (25 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        // Tearing down the old adapter unhooks its observer, destroys each live page, removes
        // every non-decor child and resets to page 0 before the new adapter is taken.
        if (adapter != null) {
            adapter.setDataSetObserver(null);
            for (ItemInfo ii : items) {
                adapter.destroyItem(this, ii.position, ii.item);
            }
            items.clear();
            // Walks backwards so removing a child does not shift the indices still to visit.
            for (int i = getChildCount() - 1; i >= 0; i--) {
                if (!((ViewPagerLayoutParams) getChildAt(i).getLayoutParams()).isDecor) {
                    removeViewAt(i);
                }
            }
            curItem = 0;
            scrollTo(0, 0);
        }
        adapter = newAdapter;
        if (adapter != null) {
            if (observer == null) {
                observer = new PagerDataSetObserver(this);
            }
            adapter.setDataSetObserver(observer);
            populatePending = false;
            // firstLayout is forced true so the next onLayout snaps to curItem without animation;
            // populating right away happens only when a layout has already run, otherwise the
            // coming layout populates through onMeasure.
            boolean wasFirstLayout = firstLayout;
            firstLayout = true;
            // always=true applies the restored page even when it equals curItem.
            if (restoredCurItem >= 0) {
                setCurrentItemInternal(restoredCurItem, false, true, 0);
                restoredCurItem = -1;
            } else if (!wasFirstLayout) {
                populate();
            } else {
                requestLayout();
            }
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        populatePending = false;
        // Animates only once a layout has happened; before that the page is just recorded.
        setCurrentItemInternal(item, !firstLayout, false, 0);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        populatePending = false;
        setCurrentItemInternal(item, smoothScroll, false, 0);
    }

    public int getCurrentItem() {
        return curItem;
    }

    public void setOffscreenPageLimit(int limit) {
        // Values below 1 are raised to 1, and pages are repopulated only when the limit really
        // changes.
        if (limit < 1) {
            limit = 1;
        }
        if (limit != offscreenPageLimit) {
            offscreenPageLimit = limit;
            populate();
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * With a transformer set, every scroll runs it over the pages, and children are drawn in
     * position order with decor views last.
     */
    public void setPageTransformer(PageTransformer pageTransformer) {
        // Repopulates only when switching between having and not having a transformer; replacing
        // one transformer with another does not.
        boolean changed = (pageTransformer != null) != (transformer != null);
        transformer = pageTransformer;
        setChildrenDrawingOrderEnabled(pageTransformer != null);
        if (changed) {
            populate();
        }
    }

    void setCurrentItemInternal(int item, boolean smoothScroll, boolean always, int velocity) {
        // Does nothing while the adapter is missing or empty.
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        // Skips a request for the page already shown unless always is set or no pages exist yet.
        if (!always && curItem == item && !items.isEmpty()) {
            return;
        }
        // Clamps into the adapter's range: with count 5, 9 becomes 4 and -3 becomes 0.
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        // Example with limit 1: going from page 2 to page 5 marks the live pages 1 to 3 scrolling,
        // so populate keeps them until completeScroll clears the flag.
        if (item > curItem + offscreenPageLimit || item < curItem - offscreenPageLimit) {
            // A jump of more than one page keeps the current pages until the scroll ends.
            for (ItemInfo ii : items) {
                ii.scrolling = true;
            }
        }
        // Decided before curItem changes, since both branches below overwrite it.
        boolean dispatchSelected = curItem != item;
        // Before the first layout widths are unknown, so the page is stored and onLayout's
        // scrollToItem places it.
        if (firstLayout) {
            curItem = item;
            if (dispatchSelected) {
                for (OnPageChangeListener l : new ArrayList<>(listeners)) {
                    l.onPageSelected(item);
                }
            }
            requestLayout();
        } else {
            // Populating first gives the target page an ItemInfo and offset for scrollToItem to
            // read.
            populate(item);
            scrollToItem(item, smoothScroll, velocity, dispatchSelected);
        }
    }

    private void scrollToItem(int item, boolean smoothScroll, int velocity, boolean dispatchSelected) {
        // Target x is client width times the page's offset clamped to [firstOffset, lastOffset],
        // e.g. width 1000 and offset 2 give 2000; a page with no ItemInfo gives 0.
        ItemInfo curInfo = infoForPosition(item);
        int destX = 0;
        if (curInfo != null) {
            destX = (int) (getClientWidth() * Math.max(firstOffset, Math.min(curInfo.offset, lastOffset)));
        }
        if (smoothScroll) {
            smoothScrollTo(destX, velocity);
        } else {
            // Ends any running settle at once so no later animation frame moves the view away from
            // this jump.
            completeScroll(false);
            scrollTo(destX, 0);
            pageScrolled(destX);
        }
        // Selection is announced after the scroll has been started or made.
        if (dispatchSelected) {
            for (OnPageChangeListener l : new ArrayList<>(listeners)) {
                l.onPageSelected(item);
            }
        }
    }

    void smoothScrollTo(int x, int velocity) {
        if (getChildCount() == 0) {
            return;
        }
        // A settle already running is stopped and the new one starts from the view's current
        // scroll x.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        int sx = getScrollX();
        int dx = x - sx;
        // Already at the target: finish any pending work, repopulate and report idle without
        // animating.
        if (dx == 0) {
            completeScroll(false);
            populate();
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        // A width of at least 1 guards the division below.
        int width = Math.max(1, getClientWidth());
        velocity = Math.abs(velocity);
        // With a velocity, four times the time to cover dx at that speed: dx 500 at 2000 px/s
        // gives 4 × 250 = 1000, capped to 600. Without one, 100 ms per page width plus 100: dx
        // 1000 over width 1000 and page width 1 gives 200.
        int duration = velocity > 0 ? 4 * Math.round(1000f * Math.abs(dx) / velocity)
                : (int) ((Math.abs(dx) / (width * adapter.getPageWidth(curItem)) + 1) * 100);
        scroller.startScroll(sx, 0, dx, 0, Math.min(duration, MAX_SETTLE_DURATION));
        // Requests the next frame, where computeScroll advances the animation.
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's current x, reports it and asks for another frame; once
        // the Scroller is done, completeScroll(true) wraps up on a later frame.
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            if (getScrollX() != x) {
                scrollTo(x, 0);
                pageScrolled(x);
            }
            postInvalidateOnAnimation();
            return;
        }
        completeScroll(true);
    }

    /**
     * Ends a running settle at its target and, when pages wait for it, goes back to idle and
     * repopulates, at once or on the next animation frame.
     */
    void completeScroll(boolean postEvents) {
        // Only a settle needs its target applied: abortAnimation moves the Scroller to its final
        // x, which is then scrolled to if the view is not there yet.
        boolean needPopulate = scrollState == SCROLL_STATE_SETTLING;
        if (needPopulate) {
            scroller.abortAnimation();
            int x = scroller.getCurrX();
            if (getScrollX() != x) {
                scrollTo(x, 0);
                pageScrolled(x);
            }
        }
        populatePending = false;
        // Pages kept alive by a long jump are released here, and releasing any of them also forces
        // the repopulation.
        for (ItemInfo ii : items) {
            if (ii.scrolling) {
                needPopulate = true;
                ii.scrolling = false;
            }
        }
        if (needPopulate) {
            // computeScroll passes true, deferring the end work to the next animation frame; other
            // callers run it at once.
            if (postEvents) {
                postOnAnimation(endScrollRunnable);
            } else {
                endScrollRunnable.run();
            }
        }
    }

    void setScrollState(int newState) {
        // Listeners hear only real changes.
        if (scrollState == newState) {
            return;
        }
        scrollState = newState;
        for (OnPageChangeListener l : new ArrayList<>(listeners)) {
            l.onPageScrollStateChanged(newState);
        }
    }

    void dataSetChanged() {
        // Repopulates anyway when fewer pages are live than the window allows and the adapter has
        // more, e.g. limit 1, one live page and count 3.
        int count = adapter.getCount();
        boolean needPopulate = items.size() < offscreenPageLimit * 2 + 1 && items.size() < count;
        int newCurItem = curItem;
        for (int i = 0; i < items.size(); i++) {
            ItemInfo ii = items.get(i);
            // Asks the adapter where each live page's object now sits.
            int newPos = adapter.getItemPosition(ii.item);
            if (newPos == POSITION_UNCHANGED) {
                continue;
            }
            if (newPos == POSITION_NONE) {
                // The decrement keeps the loop from skipping the entry that slides into this slot.
                items.remove(i--);
                adapter.destroyItem(this, ii.position, ii.item);
                needPopulate = true;
                if (curItem == ii.position) {
                    // The removed current page's index is kept but clamped to the new count; with
                    // count 0 it becomes max(0, -1) = 0.
                    newCurItem = Math.max(0, Math.min(curItem, count - 1));
                }
                continue;
            }
            if (ii.position != newPos) {
                // A moved current page takes curItem with it.
                if (ii.position == curItem) {
                    newCurItem = newPos;
                }
                ii.position = newPos;
                needPopulate = true;
            }
        }
        // Renumbering may break the position order that items must keep.
        Collections.sort(items, COMPARATOR);
        if (needPopulate) {
            for (int i = 0; i < getChildCount(); i++) {
                ViewPagerLayoutParams lp = (ViewPagerLayoutParams) getChildAt(i).getLayoutParams();
                if (!lp.isDecor) {
                    // Zero marks the params stale, so populate copies the fresh width and position
                    // into them.
                    lp.widthFactor = 0.f;
                }
            }
            // always=true repopulates and rescrolls even when the current page keeps its number.
            setCurrentItemInternal(newCurItem, false, true, 0);
            requestLayout();
        }
    }

    void populate() {
        populate(curItem);
    }

    /**
     * Keeps the pages within offscreenPageLimit of the current one alive (pages of a running jump
     * stay until it ends), destroys the others and works out where each page sits.
     */
    void populate(int newCurrentItem) {
        // The old current page is remembered so calculatePageOffsets can place the new one
        // relative to it.
        ItemInfo oldCurInfo = null;
        if (curItem != newCurrentItem) {
            oldCurInfo = infoForPosition(curItem);
            curItem = newCurrentItem;
        }
        // With no adapter, or while a released drag settles, only curItem and the drawing order
        // are updated.
        if (adapter == null || populatePending) {
            sortChildDrawingOrder();
            return;
        }
        int count = adapter.getCount();
        // Window of live positions, e.g. curItem 5, limit 1 and count 6 give 4 to 5.
        int startPos = Math.max(0, curItem - offscreenPageLimit);
        int endPos = Math.min(count - 1, curItem + offscreenPageLimit);
        // Backwards, so removals do not shift entries still to check; pages marked scrolling stay.
        for (int i = items.size() - 1; i >= 0; i--) {
            ItemInfo ii = items.get(i);
            if ((ii.position < startPos || ii.position > endPos) && !ii.scrolling) {
                items.remove(i);
                adapter.destroyItem(this, ii.position, ii.item);
            }
        }
        int index = 0;
        // Merge walk over the sorted items: index skips smaller positions, and a missing position
        // is inserted at index, which keeps the list sorted.
        for (int pos = startPos; pos <= endPos; pos++) {
            while (index < items.size() && items.get(index).position < pos) {
                index++;
            }
            if (index >= items.size() || items.get(index).position != pos) {
                addNewItem(pos, index);
            }
        }
        // Without a current page, e.g. with an adapter count of 0, offsets are left as they are.
        ItemInfo curInfo = infoForPosition(curItem);
        if (curInfo != null) {
            calculatePageOffsets(curInfo, oldCurInfo);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewPagerLayoutParams lp = (ViewPagerLayoutParams) child.getLayoutParams();
            // Only children with width factor 0, new ones or ones reset by dataSetChanged, get
            // their params filled from their ItemInfo.
            if (!lp.isDecor && lp.widthFactor == 0.f) {
                ItemInfo ii = infoForChild(child);
                if (ii != null) {
                    lp.widthFactor = ii.widthFactor;
                    lp.position = ii.position;
                }
            }
        }
        // Drawing order is refreshed last, after children may have been added.
        sortChildDrawingOrder();
    }

    ItemInfo addNewItem(int position, int index) {
        ItemInfo ii = new ItemInfo();
        ii.position = position;
        // The adapter's object for the page; infoForChild later matches children against it.
        ii.item = adapter.instantiateItem(this, position);
        ii.widthFactor = adapter.getPageWidth(position);
        // The min keeps an index past the end from throwing.
        items.add(Math.min(index, items.size()), ii);
        return ii;
    }

    private void calculatePageOffsets(ItemInfo curInfo, ItemInfo oldCurInfo) {
        int count = adapter.getCount();
        if (oldCurInfo != null) {
            // The new current page keeps its place on the strip relative to the old one.
            float offset = oldCurInfo.offset;
            // Example with page widths of 1: old page 2 at offset 0 and new page 4 give 2; old
            // page 4 at offset 2 and new page 2 give 2 - 1 - 1 = 0.
            for (int pos = oldCurInfo.position; pos < curInfo.position; pos++) {
                offset += adapter.getPageWidth(pos);
            }
            for (int pos = oldCurInfo.position; pos > curInfo.position; pos--) {
                offset -= adapter.getPageWidth(pos - 1);
            }
            curInfo.offset = offset;
        }
        int curIndex = items.indexOf(curInfo);
        // The bounds are set here only when the current page is an end page; otherwise they stay
        // open unless the walks below meet page 0 or the last page among the live ones.
        firstOffset = curInfo.position == 0 ? curInfo.offset : -Float.MAX_VALUE;
        lastOffset = curInfo.position == count - 1 ? curInfo.offset + curInfo.widthFactor - 1 : Float.MAX_VALUE;
        float offset = curInfo.offset;
        int pos = curInfo.position - 1;
        // Walks left through live pages; positions between them that are not live still subtract
        // their adapter width, e.g. current page 3 at offset 3 and a live page 1 give 3 - width(2)
        // - 1 = 1.
        for (int i = curIndex - 1; i >= 0; i--, pos--) {
            ItemInfo ii = items.get(i);
            while (pos > ii.position) {
                offset -= adapter.getPageWidth(pos--);
            }
            offset -= ii.widthFactor;
            ii.offset = offset;
            if (ii.position == 0) {
                firstOffset = offset;
            }
        }
        // Walking right starts at the current page's right edge and adds the widths of skipped
        // positions the same way.
        offset = curInfo.offset + curInfo.widthFactor;
        pos = curInfo.position + 1;
        for (int i = curIndex + 1; i < items.size(); i++, pos++) {
            ItemInfo ii = items.get(i);
            while (pos < ii.position) {
                offset += adapter.getPageWidth(pos++);
            }
            if (ii.position == count - 1) {
                // Example: last page at offset 4 with width 1 gives lastOffset 4, so the view
                // stops with that page filling it.
                lastOffset = offset + ii.widthFactor - 1;
            }
            ii.offset = offset;
            offset += ii.widthFactor;
        }
    }

    private void sortChildDrawingOrder() {
        // Without a transformer the list is left as is, since custom drawing order is then
        // switched off.
        if (transformer != null) {
            drawingOrderedChildren.clear();
            for (int i = 0; i < getChildCount(); i++) {
                drawingOrderedChildren.add(getChildAt(i));
            }
            Collections.sort(drawingOrderedChildren, ORDER_COMPARATOR);
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Called only while custom drawing order is enabled; a change in child count since the
        // last sort triggers a re-sort, and drawing slot i is mapped back to the child's real
        // index.
        if (drawingOrderedChildren.size() != childCount) {
            sortChildDrawingOrder();
        }
        return indexOfChild(drawingOrderedChildren.get(i));
    }

    ItemInfo infoForChild(View child) {
        // Linear scan asking the adapter; null when no live page claims the child.
        for (ItemInfo ii : items) {
            if (adapter.isViewFromObject(child, ii.item)) {
                return ii;
            }
        }
        return null;
    }

    ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : items) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    /** The live page under the left edge of the view. */
    private ItemInfo infoForCurrentScrollPosition() {
        // Scroll x in page widths, 0 before measure. The last item whose offset is at most that
        // value wins, e.g. offsets 0, 1, 2 with scroll 1500 over width 1000 give 1.5 and pick the
        // page at 1; with nothing that low, the first item; with no items, null.
        int width = getClientWidth();
        float scrollOffset = width > 0 ? (float) getScrollX() / width : 0;
        ItemInfo found = null;
        for (ItemInfo ii : items) {
            if (found == null || scrollOffset >= ii.offset) {
                found = ii;
            }
        }
        return found;
    }

    private int getClientWidth() {
        // Width inside the horizontal padding; 0 before the first measure.
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    private boolean pageScrolled(int xpos) {
        // With no live pages nothing is reported and false is returned.
        if (items.isEmpty()) {
            return false;
        }
        ItemInfo ii = infoForCurrentScrollPosition();
        int width = Math.max(1, getClientWidth());
        // Fraction of that page scrolled past: scroll 1500, width 1000, page offset 1 and width
        // factor 1 give 0.5 and 500 pixels.
        float pageOffset = ((float) xpos / width - ii.offset) / ii.widthFactor;
        onPageScrolled(ii.position, pageOffset, (int) (pageOffset * width));
        return true;
    }

    /**
     * Keeps the decor views in place, tells the listeners and runs the transformer with each
     * page's distance from the left edge, in page widths.
     */
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        int scrollX = getScrollX();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((ViewPagerLayoutParams) child.getLayoutParams()).isDecor) {
                // Moving decor views by the scroll change keeps them fixed on screen while the
                // content scrolls.
                child.offsetLeftAndRight(scrollX - decorScrollX);
            }
        }
        decorScrollX = scrollX;
        for (OnPageChangeListener l : new ArrayList<>(listeners)) {
            l.onPageScrolled(position, offset, offsetPixels);
        }
        if (transformer != null) {
            int width = Math.max(1, getClientWidth());
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!((ViewPagerLayoutParams) child.getLayoutParams()).isDecor) {
                    // Example: a page whose left is 2000 with scroll 1500 and width 1000 gets 0.5.
                    transformer.transformPage(child, (float) (child.getLeft() - scrollX) / width);
                }
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Foreign params are replaced with defaults, full size and not decor, discarding their
        // values.
        if (!checkLayoutParams(params)) {
            params = generateLayoutParams(params);
        }
        ViewPagerLayoutParams lp = (ViewPagerLayoutParams) params;
        // A child whose class carries the DecorView annotation becomes decor; the or keeps a decor
        // flag already set in its params.
        lp.isDecor |= child.getClass().getAnnotation(DecorView.class) != null;
        // During onMeasure's populate, addViewInLayout adds the page without requesting another
        // layout.
        if (inLayout) {
            addViewInLayout(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A re-attached pager snaps to curItem on its next layout instead of animating.
        firstLayout = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending end-of-scroll post and stops any animation before the view leaves its
        // window.
        removeCallbacks(endScrollRunnable);
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size each spec offers, or 0 when the spec is unspecified.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int childHeightSize = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // Decor views come first; one at the top or bottom (left or right) takes its height
        // (width) from the pages.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewPagerLayoutParams lp = (ViewPagerLayoutParams) child.getLayoutParams();
            if (child.getVisibility() == GONE || !lp.isDecor) {
                continue;
            }
            int hgrav = lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            int vgrav = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            boolean consumeVertical = vgrav == Gravity.TOP || vgrav == Gravity.BOTTOM;
            boolean consumeHorizontal = hgrav == Gravity.LEFT || hgrav == Gravity.RIGHT;
            // A decor at an edge fills that edge's length: a top decor with WRAP_CONTENT width
            // gets exactly the available width.
            child.measure(decorSpec(lp.width, childWidthSize, consumeVertical),
                    decorSpec(lp.height, childHeightSize, consumeHorizontal));
            if (consumeVertical) {
                // Decor space is taken from what pages get, e.g. a 100 pixel top decor leaves 900
                // of 1000 pixels in height.
                childHeightSize -= child.getMeasuredHeight();
            } else if (consumeHorizontal) {
                childWidthSize -= child.getMeasuredWidth();
            }
        }
        // Pages are populated during measure so new ones are measured in this same pass.
        inLayout = true;
        populate();
        inLayout = false;
        int heightSpec = MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewPagerLayoutParams lp = (ViewPagerLayoutParams) child.getLayoutParams();
            if (child.getVisibility() != GONE && !lp.isDecor) {
                // Each page is measured exactly at width times its factor, e.g. 1000 × 0.5 = 500.
                child.measure(MeasureSpec.makeMeasureSpec((int) (childWidthSize * lp.widthFactor), MeasureSpec.EXACTLY), heightSpec);
            }
        }
    }

    private static int decorSpec(int lpSize, int size, boolean fill) {
        // WRAP_CONTENT becomes exact when fill is set, otherwise at most the size; MATCH_PARENT is
        // exactly the size and a fixed size is exactly itself.
        if (lpSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return MeasureSpec.makeMeasureSpec(size, fill ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        return MeasureSpec.makeMeasureSpec(lpSize == ViewGroup.LayoutParams.MATCH_PARENT ? size : lpSize, MeasureSpec.EXACTLY);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only width changes after the first layout matter: the scroll x is rebuilt from the
        // current page's offset at the new width, e.g. offset 2 and width 800 give 1600.
        if (w != oldw && !firstLayout) {
            completeScroll(false);
            ItemInfo ii = infoForPosition(curItem);
            int x = ii == null ? 0 : (int) (getClientWidth() * Math.max(firstOffset, Math.min(ii.offset, lastOffset)));
            scrollTo(x, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int scrollX = getScrollX();
        // The first pass places decor views and grows the padding by each edge decor, so later
        // decors and the pages sit inside them.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewPagerLayoutParams lp = (ViewPagerLayoutParams) child.getLayoutParams();
            if (child.getVisibility() == GONE || !lp.isDecor) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int childLeft;
            int childTop;
            switch (lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    childLeft = paddingLeft;
                    paddingLeft += w;
                    break;
                case Gravity.CENTER_HORIZONTAL:
                    // Centered, but never left of the space already taken by left decors.
                    childLeft = Math.max((width - w) / 2, paddingLeft);
                    break;
                case Gravity.RIGHT:
                    childLeft = width - paddingRight - w;
                    paddingRight += w;
                    break;
                default:
                    childLeft = paddingLeft;
                    break;
            }
            switch (lp.gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    childTop = paddingTop;
                    paddingTop += h;
                    break;
                case Gravity.CENTER_VERTICAL:
                    childTop = Math.max((height - h) / 2, paddingTop);
                    break;
                case Gravity.BOTTOM:
                    childTop = height - paddingBottom - h;
                    paddingBottom += h;
                    break;
                default:
                    childTop = paddingTop;
                    break;
            }
            // Decor coordinates include the scroll so the view shows at its gravity position
            // whatever the scroll.
            childLeft += scrollX;
            child.layout(childLeft, childTop, childLeft + w, childTop + h);
        }
        // Decor positions now match this scroll, so onPageScrolled shifts them from here.
        decorScrollX = scrollX;
        int childWidth = width - paddingLeft - paddingRight;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewPagerLayoutParams lp = (ViewPagerLayoutParams) child.getLayoutParams();
            ItemInfo ii;
            if (child.getVisibility() != GONE && !lp.isDecor && (ii = infoForChild(child)) != null) {
                // Page left is padding plus offset times the remaining width, e.g. offset 2, width
                // 1000 and padding 0 give 2000.
                int childLeft = paddingLeft + (int) (childWidth * ii.offset);
                child.layout(childLeft, paddingTop, childLeft + child.getMeasuredWidth(), paddingTop + child.getMeasuredHeight());
            }
        }
        if (firstLayout) {
            // The first layout snaps to curItem without animation or selection event.
            scrollToItem(curItem, false, 0, false);
        } else if (transformer != null) {
            // Pages added since the last scroll get their transform once they have a place.
            pageScrolled(getScrollX());
        }
        firstLayout = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // End of a gesture: drop drag state and let children have the events.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            resetTouch();
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            lastMotionX = initialMotionX = ev.getX();
            initialMotionY = ev.getY();
            // Brings the Scroller's current x up to date before comparing it with its target.
            scroller.computeScrollOffset();
            if (scrollState == SCROLL_STATE_SETTLING && Math.abs(scroller.getFinalX() - scroller.getCurrX()) > touchSlop) {
                // A touch during a settle catches the page where it is.
                scroller.abortAnimation();
                populatePending = false;
                populate();
                startDrag();
            } else {
                // Otherwise a nearly finished settle is completed at once and the gesture starts
                // fresh.
                completeScroll(false);
                isBeingDragged = false;
            }
        } else if (action == MotionEvent.ACTION_MOVE && !isBeingDragged) {
            checkDragStart(ev);
        }
        // Velocity is tracked from the down onward so a drag that starts later has its full
        // history.
        trackVelocity(ev);
        // True hands the rest of the gesture to onTouchEvent instead of the children.
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no pages there is nothing to drag, so the gesture is declined.
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down here stops any settle and repopulates around curItem.
                scroller.abortAnimation();
                populatePending = false;
                populate();
                lastMotionX = initialMotionX = ev.getX();
                initialMotionY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isBeingDragged) {
                    checkDragStart(ev);
                }
                if (isBeingDragged) {
                    performDrag(ev.getX());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isBeingDragged) {
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    int initialVelocity = (int) velocityTracker.getXVelocity();
                    // Keeps pages in place while the settle runs; completeScroll clears it.
                    populatePending = true;
                    ItemInfo ii = infoForCurrentScrollPosition();
                    // Same fraction that pageScrolled computes, for the page under the left edge.
                    float pageOffset = ((float) getScrollX() / Math.max(1, getClientWidth()) - ii.offset) / ii.widthFactor;
                    int nextPage = determineTargetPage(ii.position, pageOffset, initialVelocity, (int) (ev.getX() - initialMotionX));
                    // always=true settles even when the target is the current page.
                    setCurrentItemInternal(nextPage, true, true, initialVelocity);
                }
                resetTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    // A cancelled drag animates back to the current page.
                    scrollToItem(curItem, true, 0, false);
                }
                resetTouch();
                break;
        }
        return true;
    }

    private void checkDragStart(MotionEvent ev) {
        float dx = ev.getX() - initialMotionX;
        // A drag starts once horizontal travel passes the slop and exceeds twice the vertical,
        // e.g. slop 16, dx 30 and dy 10 qualify since 15 > 10.
        if (Math.abs(dx) > touchSlop && Math.abs(dx) * 0.5f > Math.abs(ev.getY() - initialMotionY)) {
            // Starting lastMotionX one slop from the touch point means the first drag step skips
            // the slop distance instead of jumping by it.
            lastMotionX = dx > 0 ? initialMotionX + touchSlop : initialMotionX - touchSlop;
            startDrag();
        }
    }

    private void startDrag() {
        isBeingDragged = true;
        if (getParent() != null) {
            // Keeps ancestors from taking the gesture once the drag has begun.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
    }

    private void trackVelocity(MotionEvent ev) {
        // Created lazily and recycled in resetTouch.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void resetTouch() {
        isBeingDragged = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /** Drags the strip by the finger's move, held within the first and last live pages. */
    private void performDrag(float x) {
        float scrollX = getScrollX() + lastMotionX - x;
        lastMotionX = x;
        int width = getClientWidth();
        ItemInfo first = items.get(0);
        ItemInfo last = items.get(items.size() - 1);
        // Bounds come from firstOffset and lastOffset when the end pages are live, otherwise from
        // the outermost live pages' offsets.
        float leftBound = width * (first.position == 0 ? firstOffset : first.offset);
        float rightBound = width * (last.position == adapter.getCount() - 1 ? lastOffset : last.offset);
        scrollX = Math.max(leftBound, Math.min(scrollX, rightBound));
        // The fraction lost to the int cast is carried into lastMotionX, so sub-pixel moves add up
        // instead of vanishing.
        lastMotionX += scrollX - (int) scrollX;
        scrollTo((int) scrollX, getScrollY());
        pageScrolled((int) scrollX);
    }

    /**
     * A fling goes to the page it points at; a slow release goes on when the current page is
     * 60% (going forward) or 40% (going back) dragged.
     */
    private int determineTargetPage(int currentPage, float pageOffset, int velocity, int deltaX) {
        int targetPage;
        if (Math.abs(deltaX) > flingDistance && Math.abs(velocity) > minimumVelocity) {
            // Positive velocity means the finger moves right, toward earlier pages, so the target
            // is the page under the left edge; otherwise the one after it.
            targetPage = velocity > 0 ? currentPage : currentPage + 1;
        } else {
            // Example: currentPage 3 equal to curItem and pageOffset 0.6 give 3 + (int) 1.0 = 4;
            // going back from 3 with currentPage 2 and pageOffset 0.3 give 2 + (int) 0.9 = 2.
            float truncator = currentPage >= curItem ? 0.4f : 0.6f;
            targetPage = currentPage + (int) (pageOffset + truncator);
        }
        if (!items.isEmpty()) {
            // Clamped to the live pages, so a release never targets a page that has no ItemInfo.
            targetPage = Math.max(items.get(0).position, Math.min(targetPage, items.get(items.size() - 1).position));
        }
        return targetPage;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        ViewPagerSavedState ss = new ViewPagerSavedState(super.onSaveInstanceState());
        ss.position = curItem;
        if (adapter != null) {
            // Adapter state is stored only when an adapter is set.
            ss.adapterState = adapter.saveState();
        }
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof ViewPagerSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        ViewPagerSavedState ss = (ViewPagerSavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // With an adapter the page is shown at once; otherwise setAdapter applies it later.
        if (adapter != null) {
            setCurrentItemInternal(ss.position, false, true, 0);
        } else {
            restoredCurItem = ss.position;
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewPagerLayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // The given params are ignored: every foreign params object becomes a full-size page.
        return generateDefaultLayoutParams();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's params pass, which makes addView convert all others.
        return p instanceof ViewPagerLayoutParams && super.checkLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewPagerLayoutParams(getContext(), attrs);
    }

    /** The pager's state: the current page and what the adapter saved, over the view's own. */
    public static class ViewPagerSavedState extends AbsSavedState {
        int position;
        Parcelable adapterState;

        public ViewPagerSavedState(Parcelable superState) {
            super(superState);
        }

        public ViewPagerSavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            // Reads in the order writeToParcel writes: position, then adapter state.
            position = in.readInt();
            // Falls back to this class's loader when none is given.
            adapterState = in.readParcelable(loader != null ? loader : getClass().getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
            out.writeParcelable(adapterState, flags);
        }

        public static final Creator<ViewPagerSavedState> CREATOR = new SavedStateCreator();
    }

    /** A child's place in the pager: a decor view with its gravity, or a page. */
    public static class ViewPagerLayoutParams extends ViewGroup.LayoutParams {
        /**
         * addView sets it for classes annotated DecorView; decor views are not pages, are laid out
         * by gravity and stay fixed while pages scroll.
         */
        public boolean isDecor;
        public int gravity;
        /**
         * 0 means not yet filled in: populate copies the page's width factor here, and onMeasure
         * sizes the page by it.
         */
        public float widthFactor = 0.f;
        /**
         * Adapter position copied by populate.
         */
        public int position;

        public ViewPagerLayoutParams() {
            super(MATCH_PARENT, MATCH_PARENT);
        }

        public ViewPagerLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_gravity});
            // TOP when the inflated child gives no layout_gravity.
            gravity = a.getInteger(0, Gravity.TOP);
            a.recycle();
        }
    }
}
