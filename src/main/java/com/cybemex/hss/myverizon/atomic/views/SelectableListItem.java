package com.cybemex.hss.myverizon.atomic.views;

/**
 * A list item model that can be the selected cell of a single-selection list.
 */
public interface SelectableListItem {
    boolean isSelected();

    void setSelected(boolean selected);

    /** Called when the user selects the cell. */
    default void didSelect() {
        setSelected(true);
    }

    /** Called when the cell loses the selection. */
    default void didUnSelect() {
        setSelected(false);
    }
}
