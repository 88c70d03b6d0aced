package com.zenrivio.pinmanager;

/**
 * When the app start asks for the PIN. A set PIN is asked for at each start of the main menu,
 * so the check is always due; the caller checks first that a PIN is set.
 */
public final class PinManager {

    private PinManager() {
    }

    /** True when the PIN prompt must be shown before the main menu. */
    public static boolean isPinCheckRequired() {
        return true;
    }
}
