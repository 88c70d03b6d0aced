package com.telteno.ufo.scanner.workers;

import com.telteno.ufo.FsAccessibilityService;

/**
 * Hands the running scan manager to the periodic workers: the service attaches it while periodic
 * scanning is on and detaches it otherwise; prepare is called before either.
 */
public final class ScanWorkers {
    private static final Object LOCK = new Object();
    private static FsAccessibilityService manager;
    private static boolean prepared = false;

    private ScanWorkers() {
    }

    public static void prepare() {
        synchronized (LOCK) {
            prepared = true;
        }
    }

    public static void attach(FsAccessibilityService scanManager) {
        synchronized (LOCK) {
            if (!prepared) {
                return;
            }
            manager = scanManager;
        }
    }

    public static void detach() {
        synchronized (LOCK) {
            manager = null;
        }
    }

    /** The attached scan manager, or null when periodic scanning is off. */
    public static FsAccessibilityService get() {
        synchronized (LOCK) {
            return manager;
        }
    }
}
