/*
 * Sets up app-wide logging, warms up a few classes, and adjusts configuration changes through
 * StorageSettings. Logging is configured before the base class's onCreate so framework startup
 * already logs through AppLogHandler. Once the base class reports it is initialized, the current
 * configuration is passed through the same adjustment path.
 */
package com.quavevex.suite;

import android.content.res.Configuration;

import com.zenrivio.android.concurrent.ThreadUtils;
import com.zenrivio.android.framework.Framework;
import com.zenrivio.android.log.LogHandler;
import com.zenrivio.android.log.Logger;
import com.zenrivio.app.BaseApplication;
import com.zenrivio.debug.DebugPreferences;
import com.zenrivio.wsstorage.StorageSettings;

import org.apache.http.impl.client.DefaultHttpClient;

public class MMSApplication extends BaseApplication {

    @Override
    public void onCreate() {
        // The flag is read from DebugPreferences and defaults to false when never set.
        boolean isLogEnabled = isDebugLogEnabled();

        LogHandler logHanlder = new AppLogHandler(this);
        logHanlder.setDebugEnabled(isLogEnabled);
        Logger.setHandler(logHanlder);
        // Both the handler and LogConfig get the same flag, so they agree on whether debug output
        // is on.
        com.zenrivio.android.log.LogConfig.initialize(this, isLogEnabled);

        // Load the HTTP client classes early.
        new DefaultHttpClient();

        // Load the AsyncTask class early so its static initialization runs here.
        try {
            Class.forName("android.os.AsyncTask");
        } catch (ClassNotFoundException e) {
        }

        // Called last so that everything above is ready before base initialization runs.
        super.onCreate();
    }

    protected boolean isDebugLogEnabled() {
        return DebugPreferences.getBoolean(this, "debuglog_enabled", false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        StorageSettings ss = StorageSettings.getInstance(this);
        // The adjusted configuration, not the incoming one, is what the base class sees.
        newConfig = ss.adjustConfiguration(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onInitialized() {
        super.onInitialized();
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posting to the UI thread makes the first adjustment run there, using whatever
                // configuration is active at initialization.
                onConfigurationChanged(getResources().getConfiguration());
            }
        });
    }

    @Override
    protected Framework createFramework() {
        return new MMSFramework(this);
    }
}
