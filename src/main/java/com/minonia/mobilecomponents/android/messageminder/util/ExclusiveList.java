package com.minonia.mobilecomponents.android.messageminder.util;

/**
 * The ExclusiveList is a List of unique values. No duplicates are allowed in the list.
 * @param <T> the type of the values held in the list
 */
public class ExclusiveList<T> {

    private Item mRoot;

    /**
     * Add an item to the ExclusiveList, only if the value passed in has not been added already.
     * New items are inserted at the head of the list.
     *
     * @param value the value to be inserted into the list.
     * @return the item inserted or null if the value given has already been added to the list.
     */
    public Item add(T value) {
        Item item = mRoot;

        while (item != null) {
            // Values are compared by reference, so an equal but distinct object is still added as
            // a new item.
            if (!item.mRemoved && (item.value() == value)) {
                return null;
            }

            item = item.mNext;
        }

        // The new item becomes the head and points at the old head, so the most recent value is
        // returned first.
        return mRoot = new Item(mRoot, value);
    }

    /**
     * Get the first item in the list.
     *
     * @return the first item or null if the list is empty or all items have been removed
     * from the list.
     */
    public Item first() {
        Item item = mRoot;

        while (item != null) {
            if (!item.mRemoved)
                return item;

            item = item.mNext;
        }

        return null;
    }

    /**
     * Remove the specified value from the list.
     *
     * @param value the value that should be removed from the list.
     * @return true if the value was found in the list and removed.
     */
    public boolean remove(T value) {
        // The list is walked with the previous item kept alongside, so a match can be unlinked in
        // one pass.
        Item item =  mRoot;
        // We do the dual-item linked list loop
        // so we can do removal easier

        Item prev = null;

        while (item != null) {
            if (!item.mRemoved)
                if (item.value() == value) {
                    // The item is flagged as removed before it is unlinked, so a caller still
                    // holding it skips it through next().
                    item.mRemoved = true;


                    if (prev != null) {
                        // The removed item keeps its own next link, so iteration from it can still
                        // reach the rest of the list.
                        prev.mNext = item.mNext;
                    } else {
                        mRoot = item.mNext;
                    }

                    return true;
                }

            prev = item;
            item = item.mNext;
        }

        return false;
    }

    public class Item {
        private Item mNext;
        private T mValue;
        private boolean mRemoved;

        private Item(Item next, T value) {
            mNext = next;
            mValue = value;
            mRemoved = false;
        }

        /**
         * Returns the next item that is not flagged as removed, or null at the end of the list.
         */
        public Item next() {
            Item curr = this;

            // Starts from the item after this one, so the current item is never returned even when
            // it is live.
            while ((curr = curr.mNext) != null) {
                if (!curr.mRemoved)
                    return curr;
            }

            return null;
        }

        public T value() {
            return mValue;
        }
    }
}
