package com.zenrivio.app.action;

/**
 * Implemented by a screen's content that can consume the back action: the host asks it whether
 * an action is in progress and has it refresh its content.
 */
public interface ActionCallback {

    /** True while the content has an action in progress that back should close. */
    boolean isActionHandled();

    /** Redraws the content. */
    void refreshContent();
}
