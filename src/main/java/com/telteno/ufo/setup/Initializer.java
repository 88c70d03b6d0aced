package com.telteno.ufo.setup;

import android.content.Context;

import com.telteno.ufo.SettingsStore;
import com.telteno.ufo.config.Configuration;
import com.telteno.ufo.scanner.EngineProvider;

/**
 * Sets up the scanning engine once per scan manager: binds the settings store to the app context
 * and keeps the configuration and engine that the scanners use.
 */
public final class Initializer {
    private static volatile Configuration configuration = Configuration.getDefault();
    private static volatile EngineProvider engine;

    private Initializer() {
    }

    public static synchronized void initialize(Context context, Configuration config, EngineProvider provider) {
        SettingsStore.getInstance(context.getApplicationContext());
        configuration = config != null ? config : Configuration.getDefault();
        engine = provider;
    }

    public static Configuration getConfiguration() {
        return configuration;
    }

    /** The engine set up last, or a new one when initialize has not run. */
    public static synchronized EngineProvider getEngine() {
        if (engine == null) {
            engine = new EngineProvider();
        }
        return engine;
    }
}
