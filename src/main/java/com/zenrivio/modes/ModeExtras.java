package com.zenrivio.modes;

/** Intent extras of the modes screens. */
public final class ModeExtras {

    /** Boolean: the PIN was asked to go back to the main (unrestricted) mode. */
    public static final String IS_ADMIN_MODE = "com.zenrivio.modes.IS_ADMIN_MODE";

    private ModeExtras() {
    }
}
