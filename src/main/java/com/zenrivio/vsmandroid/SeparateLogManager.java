package com.zenrivio.vsmandroid;

import android.content.Context;

import com.zenrivio.sdk.vsm.VSMManager;
import com.zenrivio.sdk.vsm.builder.VSMBuilder;
import com.zenrivio.vsm.fw.debug.separate.VsmSeparateDetectionLog;

/**
 * Turns the separate detection log (every scan result written to its own file) on and off. Works
 * through the engine's VsmSeparateDetectionLog; getInstance gives null while the engine is not
 * built.
 */
public final class SeparateLogManager {

    private static SeparateLogManager instance = null;

    private final VsmSeparateDetectionLog log;

    private SeparateLogManager(VsmSeparateDetectionLog log) {
        this.log = log;
    }

    public static synchronized SeparateLogManager getInstance(Context context) {
        if (instance == null) {
            VSMManager manager = VSMBuilder.getInstanceOnly();
            if (manager == null) {
                return null;
            }
            instance = new SeparateLogManager(new VsmSeparateDetectionLog(context, manager));
        }
        return instance;
    }

    /** Readies the log before start; the log's writer and thread are set up by start itself. */
    public void prepare() {
        if (log.isEnabled()) {
            log.disable();
        }
    }

    public void start() {
        log.enable();
    }

    public void stop() {
        if (log.isEnabled()) {
            log.disable();
        }
    }

    public void enable() {
        start();
    }

    public void disable() {
        stop();
    }
}
