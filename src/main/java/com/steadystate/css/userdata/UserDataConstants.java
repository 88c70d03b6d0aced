package com.steadystate.css.userdata;

/**
 * Constants for storing Locator objects as user data in DOM objects.
 *
 */
public final class UserDataConstants {
    /**
     * The package name keeps the key distinct from other user data. KEY_LOCATOR becomes
     * "com.steadystate.css.userdata.locator".
     */
    private static final String KEY_PREFIX
            = UserDataConstants.class.getPackage().getName();

    /**
     * Key under which a Locator is stored as user data.
     */
    public static final String KEY_LOCATOR = KEY_PREFIX + ".locator";

    private UserDataConstants() {
    }
}
