package com.zenrivio.capability.badge;

import com.zenrivio.capability.Capability;

/**
 * The launcher badge capability: shows a count on the app's launcher icon.
 */
public interface BadgeCapability extends Capability {

    /** Whether badges are turned on for this device. */
    boolean isEnabled();

    /** Shows the count on the badge of the launcher activity (0 clears it). */
    void update(String launcherActivityName, int count);
}
