package com.zenrivio.fragment.toolkit;

/**
 * An item that shows whether it is the selected one of its group.
 */
public interface Checkable {
    void setChecked(boolean checked);
}
