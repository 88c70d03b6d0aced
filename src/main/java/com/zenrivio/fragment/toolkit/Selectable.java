package com.zenrivio.fragment.toolkit;

import com.zenrivio.fragment.FragmentHolder;

/**
 * An item of a {@link SelectableGroupFragment} that can be clicked, by the user or by the
 * group, and tells its selection listeners.
 */
public interface Selectable {
    void addStateListener(SelectionListener listener);

    /** Whether the item can be clicked now. */
    boolean isClickable();

    /** Clicks the item. */
    void performClick();

    /** Told when an item is clicked; returns true when it consumed the click. */
    interface SelectionListener {
        boolean onItemClick(FragmentHolder item);
    }
}
