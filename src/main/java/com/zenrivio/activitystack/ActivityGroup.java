package com.zenrivio.activitystack;

/**
 * A group of screens that {@link ActivityStackLauncher#launch(ActivityGroup)} starts as the app's
 * whole activity stack, by the action of the group's first screen.
 */
public enum ActivityGroup {
    /** The activation screens. */
    ACTIVATION("com.ixsarix.activate_phone");

    private final String action;

    ActivityGroup(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
