package com.zenrivio.fragment.toolkit;

/**
 * A pane that its host asks to redraw its current state.
 */
public interface Refreshable {
    void refresh();
}
