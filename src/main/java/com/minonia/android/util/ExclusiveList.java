/*
 * A singly linked list that refuses duplicate values. New items are pushed at the head, so
 * iterating with first and Item.next runs from newest to oldest. Values are compared by reference
 * with ==, not with equals. Removing an item unlinks it and marks it removed; it keeps its own
 * link, so a caller still holding it can call next and reach the remaining live items.
 */
package com.minonia.android.util;

/*
 * An intrusive list for Unique values
 */
public class ExclusiveList<T> {

    private Item mRoot;

    /**
     * Scans the whole list, so adding costs time linear in its length; returns null when the same
     * reference is present, otherwise the new head item.
     */
    public Item add(T value) {
        Item r = mRoot;
        // A very basic check for input value
        while (r != null) {
            if (!r.mRemoved && r.mValue == value) {
                // Do not add duplicates
                return null;
            }
            r = r.mNext;
        }
        mRoot = new Item(mRoot, value);
        return mRoot;
    }

    public Item first() {
        Item r = mRoot;
        while (r != null) {
            if (!r.mRemoved) {
                return r;
            }
            r = r.mNext;
        }
        return null;
    }

    /**
     * Removes only the first live match and returns false when there is none.
     */
    public boolean remove(T value) {
        Item r = mRoot;
        Item p = null;
        while (r != null) {
            if (!r.mRemoved && r.mValue == value) {
                r.mRemoved = true;
                if (p != null) {
                    p.mNext = r.mNext;
                } else {
                    mRoot = r.mNext;
                }
                return true;
            }
            p = r;
            r = r.mNext;
        }
        return false;
    }

    public class Item {

        private Item mNext;
        private boolean mRemoved;
        private T mValue;

        private Item(Item next, T value) {
            mNext = next;
            mValue = value;
            mRemoved = false;
        }

        public Item next() {
            Item next = mNext;
            while (next != null) {
                if (!next.mRemoved) {
                    return next;
                }
                next = next.mNext;
            }
            return null;
        }

        public T value() {
            return mValue;
        }
    }
}
