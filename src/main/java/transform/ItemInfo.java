/*
 * Mutable record of a pager item with its position, scrolling flag, width factor and offset.
 */
package transform;

public final class ItemInfo {
    public Object item;
    public int position;
    public boolean scrolling;
    public float widthFactor;
    public float offset;
}
