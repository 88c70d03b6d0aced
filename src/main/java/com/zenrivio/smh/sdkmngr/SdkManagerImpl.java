/*
 * Process-wide SDKManager singleton that holds the application context and hands out the
 * initializer singleton, the system event handler and a fixed version string.
 */
package com.zenrivio.smh.sdkmngr;

import android.content.Context;

import com.zenrivio.sdk.SDKManager;

public final class SdkManagerImpl implements SDKManager {

    private static SDKManager sInstance;
    private final Context mContext;

    private SdkManagerImpl(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Synchronized so that only one instance is built; the first caller's context is kept, and
     * later calls return that instance whatever context they pass.
     */
    public static synchronized SDKManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SdkManagerImpl(context);
        }
        return sInstance;
    }

    @Override
    public final SDKManager.SDKInitializer getInitializer() {
        // Returns the initializer singleton, which is created with this manager's application
        // context on first use.
        return SdkInitializerImpl.getInstance(mContext);
    }

    @Override
    public final String getSDKVersion() {
        return "2.1.2.689";
    }

    @Override
    public final SDKManager.SDKSystemEventHandler getSystemEventHandler() {
        return FrameworkSystemEventHandler.getInstance(mContext);
    }

}
