// Stand-in for the selection library's item-details lookup (androidx.recyclerview:recyclerview-selection,
// which Maven Central does not serve). Only the members that the app calls.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

public abstract class ItemDetailsLookup<K> {

    /** The details of the item under the touch, or null when no item is there. */
    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    /** Position and selection key of one item. */
    public abstract static class ItemDetails<K> {
        public abstract int getPosition();

        public abstract K getSelectionKey();
    }
}
