package com.minonia.mobilecomponents.android.assetscanner.util;

/**
 * Singly linked list with newest values at the front; values are compared by reference, not by
 * equals().
 */
public class ExclusiveList<T> {

  /** root of the list */
  private Item root;

  /**
   * Add value to the list, if the value is not already contained in the list.
   * 
   * @param value
   * @return the list item, or null if the value is already in the list
   */
  public Item add(T value) {
    Item item = root;
    while (item != null) {
      // Identity check, so two equal but distinct objects can both be added.
      if ((!(item.removed)) && (item.value == value)) {
        return null;
      }
      item = item.next;
    }
    // Prepends, so first() returns the most recently added value that is still present.
    item = new Item(root, value);
    root = item;
    return item;
  }

  /**
   * Get the first list item.
   * 
   * @return the first list item, or null if the list is empty
   */
  public Item first() {
    Item item = root;
    while (item != null) {
      if (!(item.removed)) {
        return item;
      }
      item = item.next;
    }
    return null;
  }

  /**
   * Removes a value from the list. If the value is contained multiple times, only the first
   * occurrence will be removed.
   * 
   * @param value
   * @return true if the value was removed
   */
  public boolean remove(T value) {
    Item item = root;
    Item last = null;
    while (item != null) {
      if ((!(item.removed)) && (item.value == value)) {
        // Flag is set before unlinking so an Item a caller still holds skips this entry when its
        // next() is called.
        item.removed = true;
        if (last != null) {
          // The removed item keeps its own next pointer, so iteration from it can still reach the
          // rest of the list.
          last.next = item.next;
        } else {
          root = item.next;
        }
        return true;
      }
      last = item;
      item = item.next;
    }
    return false;
  }

  /** List item. This class represents a single item in the list. */
  public class Item {

    /** the next list item, or null if this is the last element of the list */
    private Item next;

    /** the value of the list item */
    private T value;

    /** marked for removal */
    private boolean removed;

    /**
     * Constructor.
     * 
     * @param next
     * @param value
     */
    /* package */Item(Item next, T value) {
      this.next = next;
      this.value = value;
      this.removed = false;
    }

    /**
     * Skips items flagged as removed; returns null at the end of the list.
     */
    public Item next() {
      Item item = this;
      while (true) {
        item = item.next;
        if (item == null) {
          return null;
        }
        if (!(item.removed)) {
          return item;
        }
      }
    }

    public T value() {
      return value;
    }

  }

}
