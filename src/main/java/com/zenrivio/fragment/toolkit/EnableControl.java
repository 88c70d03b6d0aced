package com.zenrivio.fragment.toolkit;

/**
 * An item that its group can enable or disable.
 */
public interface EnableControl {
    void setControlEnabled(boolean enabled);
}
