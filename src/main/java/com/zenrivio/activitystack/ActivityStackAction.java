package com.zenrivio.activitystack;

/**
 * What {@link ActivityStackLauncher#launch(ActivityStackAction)} does with the app's activity stack.
 */
public enum ActivityStackAction {
    /** Starts the app again from its default (launcher) screen, in place of the current stack. */
    DEFAULT
}
