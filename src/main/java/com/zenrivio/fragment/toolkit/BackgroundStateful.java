package com.zenrivio.fragment.toolkit;

/**
 * An item of a list group whose background depends on its place in the list (the level: 0 none,
 * 1 first, 2 last, 3 only item).
 */
public interface BackgroundStateful {
    void setBackgroundLevel(int level);
}
