/*
 * Orders ItemInfo objects by ascending position: comparing positions 2 and 5 gives -3, so 2 comes
 * first.
 */
package transform;

import java.util.Comparator;

public final class PositionComparator implements Comparator<ItemInfo> {
    public PositionComparator() {
    }

    @Override
    public int compare(ItemInfo lhs, ItemInfo rhs) {
        return lhs.position - rhs.position;
    }
}
