package com.zenrivio.utils;

/**
 * A view target told when the data it shows has changed.
 */
public interface ClickTarget {

    void onChanged();
}
