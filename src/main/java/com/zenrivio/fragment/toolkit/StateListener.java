package com.zenrivio.fragment.toolkit;

/**
 * A pane that sets its title again when its state changes.
 */
public interface StateListener {

    void updateTitle();
}
