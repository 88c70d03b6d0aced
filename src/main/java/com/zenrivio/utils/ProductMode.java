package com.zenrivio.utils;

/**
 * How the main screen shows its feature cards. PRIMARY: a card is the screen's main entry and a tap
 * on it counts as a primary card click. SECONDARY: the cards are shown in the card list under the
 * main content and their containers are made visible; a tap counts as a secondary card click.
 * The main screen of this version shows the card list, so the mode starts as SECONDARY.
 */
public final class ProductMode {

    public static final int PRIMARY = 7;
    public static final int SECONDARY = 8;

    /** The current card mode, PRIMARY or SECONDARY. */
    public static int mode = SECONDARY;

    private ProductMode() {
    }
}
