/*
 * Robolectric tests for the package's ViewPager with a five-page adapter whose pages are Views
 * tagged with their names, so pages are found by tag and listed by their child tags. setUp
 * attaches the pager with a listener that logs selections and scroll states, then idles the main
 * looper so layout is done. Each test jumps, drags, changes data or round-trips saved state, then
 * checks pages, scroll and events.
 */
package transform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DataSetObserver;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import animation.ZoomPageTransformer;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerTest {

    /** Pages are Views tagged with their names; a name no longer listed is gone. */
    static class Pages extends PagerAdapter {
        /**
         * getCount and getItemPosition read this list on every call, so a removed name is seen as
         * soon as the pager asks again.
         */
        final List<String> names = new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e"));
        /**
         * Positions given to destroyItem, in call order; the tests compare it as an exact list, so
         * the order in which pages go is checked too.
         */
        final List<Integer> destroyed = new ArrayList<>();

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = new View(container.getContext());
            page.setTag(names.get(position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object item) {
            container.removeView((View) item);
            destroyed.add(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // After "b" is removed, c's page answers 1 and b's answers POSITION_NONE, which the
            // data-change test expects to be destroyed.
            int i = names.indexOf(((View) object).getTag());
            return i < 0 ? ViewPager.POSITION_NONE : i;
        }
    }

    /**
     * The jump test expects addView to mark this view's params isDecor, keep it at the scroll
     * offset and draw it after the pages.
     */
    @DecorView
    static class Strip extends View {
        Strip(Activity a) {
            super(a);
        }
    }

    final List<String> events = new ArrayList<>();
    Activity activity;
    ViewPager pager;
    Pages adapter;
    int width;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        pager = new ViewPager(activity);
        adapter = new Pages();
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new OnPageChangeListener() {
            public void onPageScrolled(int position, float offset, int pixels) {
            }

            public void onPageSelected(int position) {
                events.add("selected " + position);
            }

            public void onPageScrollStateChanged(int state) {
                events.add("state " + state);
            }
        });
        activity.setContentView(pager);
        // Robolectric's paused main looper runs posted work only when idled, so attach and first
        // layout finish here, before width is read.
        shadowOf(Looper.getMainLooper()).idle();
        width = pager.getWidth();
    }

    private List<Object> livePages() {
        List<Object> tags = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            tags.add(pager.getChildAt(i).getTag());
        }
        return tags;
    }

    private View page(String name) {
        return pager.findViewWithTag(name);
    }

    @Test
    public void pagesJumpWithTransformerAndDecor() {
        assertTrue(width > 0);
        // With item 0 current, only it and its right neighbour are alive, and each page sits at
        // its position times width.
        assertEquals(Arrays.asList("a", "b"), livePages());
        assertEquals(width, page("b").getLeft());

        Strip strip = new Strip(activity);
        ViewPager.ViewPagerLayoutParams lp = new ViewPager.ViewPagerLayoutParams();
        lp.height = 10;
        lp.gravity = Gravity.BOTTOM;
        pager.addView(strip, lp);
        assertTrue(lp.isDecor);
        pager.setPageTransformer(new ZoomPageTransformer());
        shadowOf(Looper.getMainLooper()).idle();

        // A jump with no smooth scroll from 0 to 3 leaves pages 2 to 4 alive, so b (1) is expected
        // destroyed before a (0), and scrollX lands on d's left edge, 3 × width.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(Arrays.asList(1, 0), adapter.destroyed);
        assertEquals(3 * width, pager.getScrollX());
        assertTrue(events.contains("selected 3"));
        // The decor view stays in sight; pages keep their full height less the strip.
        assertEquals(pager.getScrollX(), strip.getLeft());
        assertEquals(pager.getHeight() - 10, page("d").getHeight());
        // The page one to the right is zoomed to 80% around its left edge at half alpha.
        View next = page("e");
        assertEquals(0.8f, next.getScaleX(), 1e-4);
        assertEquals(0.5f, next.getAlpha(), 1e-4);
        assertEquals(0f, next.getPivotX(), 0);
        // Page c, one to the left, pivots on its right edge, so both neighbours shrink toward the
        // current page d.
        assertEquals(width, page("c").getPivotX(), 0);
        assertEquals(1f, page("d").getScaleX(), 1e-4);
        // Pages are drawn by position and the decor view last.
        int n = pager.getChildCount();
        assertSame(strip, pager.getChildAt(pager.getChildDrawingOrder(n, n - 1)));
        assertSame(page("c"), pager.getChildAt(pager.getChildDrawingOrder(n, 0)));
    }

    @Test
    public void dragFlingsToTheNextPageAndSettles() {
        long t = SystemClock.uptimeMillis();
        int y = pager.getHeight() / 2;
        // The finger moves left by 40, 60 and 80 px in 10 ms steps, 180 px in 30 ms, which the
        // test expects to fling the pager on to item 1.
        float[] xs = {width - 20, width - 60, width - 120, width - 200};
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], y, 0));
        for (int i = 1; i < xs.length; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, xs[i], y, 0));
        }
        assertTrue(events.contains("state 1"));
        assertTrue(pager.getScrollX() > 0);
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, xs[3], y, 0));
        // Item 1 is expected to be selected at release, after dragging (1) and settling (2) and
        // before the scroll ends.
        assertEquals(Arrays.asList("state 1", "state 2", "selected 1"), events);

        // Robolectric's clock moves only when told, so one second puts the settle animation past
        // its end; computeScroll, which drawing would normally call, is then called by hand before
        // the pager is expected at width with state 0 last.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
        pager.computeScroll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(width, pager.getScrollX());
        assertEquals("state 0", events.get(events.size() - 1));
        assertEquals(Arrays.asList("a", "b", "c"), livePages());
    }

    @Test
    public void dataSetChangeDropsRemovedPagesAndTellsObservers() {
        final int[] told = {0};
        adapter.observable.registerObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                told[0]++;
            }
        });
        // Removing b shifts c to position 1; c was not alive before, so it is instantiated there,
        // at left = width.
        adapter.names.remove("b");
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, told[0]);
        assertEquals(Arrays.asList(1), adapter.destroyed);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(Arrays.asList("a", "c"), livePages());
        assertEquals(width, page("c").getLeft());
    }

    @Test
    public void stateSurvivesAParcel() {
        pager.setCurrentItem(2, false);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(pager.onSaveInstanceState(), 0);
        parcel.setDataPosition(0);
        Object restored = parcel.readParcelable(ViewPager.class.getClassLoader());
        parcel.recycle();
        assertTrue(restored instanceof ViewPager.ViewPagerSavedState);

        ViewPager other = new ViewPager(activity);
        // State arrives before any adapter, and from a fresh Pages, so item 2 must be held until
        // setAdapter and applied by position.
        other.onRestoreInstanceState((ViewPager.ViewPagerSavedState) restored);
        other.setAdapter(new Pages());
        activity.setContentView(other);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, other.getCurrentItem());
        assertEquals(other.getScrollX(), other.findViewWithTag("c").getLeft());
    }
}
