package com.zenrivio.provisioning;

import android.content.Context;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.framework.Framework;
import com.zenrivio.android.logging.Logger;

/**
 * Starts the suite's services once setup lets the app run: the framework brings up its
 * registered services (once; later calls do nothing).
 */
public final class MmsServiceLauncher {

    private static final String TAG = "MmsServiceLauncher";
    private static MmsServiceLauncher instance;

    private final Context context;

    private MmsServiceLauncher(Context context) {
        this.context = context;
    }

    public static synchronized MmsServiceLauncher getInstance(Context context) {
        if (instance == null) {
            instance = new MmsServiceLauncher(context.getApplicationContext());
        }
        return instance;
    }

    public void start() {
        // The framework must not be initialized on the UI thread.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Framework framework = Framework.getInstance(context);
                if (!framework.isInitialized()) {
                    Logger.d(TAG, "Starting services");
                    framework.initialize();
                }
            }
        });
    }
}
