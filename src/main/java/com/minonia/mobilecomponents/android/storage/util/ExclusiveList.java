/*
 * Singly linked list that holds each value at most once, matched by reference, with new values
 * added at the head. Callers walk live items newest-first with first() and then next(). remove()
 * unlinks an item and also flags it, so next() skips removed items.
 */
package com.minonia.mobilecomponents.android.storage.util;

public class ExclusiveList<T> {
  private Item mRoot;

  public class Item {
    private Item mNext;
    private T mValue;
    private boolean mRemoved;

    private Item(Item next, T v) {
      mNext = next;
      mValue = v;
      mRemoved = false;
    }

    /**
     * Follows mNext past every flagged item. Walking from an Item the caller still holds continues
     * even after that Item or the items after it were removed.
     */
    public Item next() {
      Item item = this;
      do {
        item = item.mNext;
      } while (item != null && item.mRemoved);
      return item;
    }

    public T value() {
      return mValue;
    }
  }

  public Item add(T v) {
    Item item = mRoot;
    while (item != null) {
      // Uses identity (==), not equals(), so two equal but distinct objects can both be added.
      if (!item.mRemoved && item.mValue == v) {
        return null; // The item is already in the list.
      }
      item = item.mNext;
    }
    // The item is not yet known, add the value to the list.
    mRoot = new Item(mRoot, v);
    return mRoot;
  }

  public Item first() {
    Item item = mRoot;
    while (item != null) {
      if (!item.mRemoved) return item;
      item = item.mNext;
    }
    return null;
  }

  public boolean remove(T v) {
    Item item = mRoot;
    Item prev = null;
    while (item != null) {
      if (!item.mRemoved && item.mValue == v) {
        // The removed item keeps its mNext, so a caller holding it can still step forward. The
        // flag lets next() skip it when it is reached through another removed item.
        item.mRemoved = true;
        if (prev != null) {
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
}
