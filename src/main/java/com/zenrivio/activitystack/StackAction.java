package com.zenrivio.activitystack;

/**
 * What {@link ActivityStackLauncher#execute(StackAction)} does with the app's activities.
 */
public enum StackAction {
    /** Closes every activity of the app. */
    EXIT_APP
}
