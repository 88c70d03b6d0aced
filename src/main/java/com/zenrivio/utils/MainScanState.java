package com.zenrivio.utils;

/**
 * Whether the main scan tile is on screen (set when it resumes).
 */
public final class MainScanState {

    public static volatile boolean visible = false;

    private MainScanState() {
    }
}
