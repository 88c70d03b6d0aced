package com.zenrivio.utils;

/**
 * The main scan tile's status, shared by the scan screens: 1 idle, 2 scanning, 4 cancelled,
 * 6 threats found, 9 no threats found.
 */
public final class TileStatusProvider {

    public static volatile int scanStatus = 1;

    /** The last scan's result: 7 threats found, 8 none found (0 before a scan). */
    public static volatile int resultStatus = 0;

    /** 10 while threats are listed, 11 once none is left (0 before a scan). */
    public static volatile int threatStatus = 0;

    /** Whether the user cancelled the last scan. */
    public static volatile boolean scanCancelled = false;

    private TileStatusProvider() {
    }
}
