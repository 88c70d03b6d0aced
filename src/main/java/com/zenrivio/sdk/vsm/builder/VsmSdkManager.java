package com.zenrivio.sdk.vsm.builder;

import android.content.Context;

import com.zenrivio.sdk.vsm.DependencyInjector;
import com.zenrivio.sdk.vsm.VSMManager;
import com.zenrivio.vsm.impl.ActionCallback;
import com.zenrivio.vsm.impl.VirusScanImpl2;

/**
 * High level APIs for VirusScan SDK
 */
public class VsmSdkManager {

    /**
     * A separate singleton from VSMBuilder's, so the two can hold different VirusScanImpl2
     * instances.
     */
    private static VSMManager vsmManager;

    /**
     * get singleton VSMManager instance
     *
     * @param context the application context
     * @return VSMManager instance @see VSMManager
     */
    public static VSMManager getInstance(Context context) {
        return getVsmManager(context);
    }

    /*
     * get VSMManager.
     */
    private synchronized static VSMManager getVsmManager(Context context) {
        // Checked under the class lock, so only one instance is ever created here; no config is
        // loaded on it.
        if (vsmManager == null) {
            // The local shadows the static field, which is why the static is written through its
            // class name.
            VSMManager vsmManager = new VirusScanImpl2(context);
            VsmSdkManager.vsmManager = vsmManager;
        }
        return VsmSdkManager.vsmManager;
    }

    /**
     * get the DependencyInjector instance.
     *
     * @return DependencyInjector instance @see DependencyInjector
     */
    public static DependencyInjector getDependencyInjector() {
        // Goes to the same ActionCallback injector as VSMBuilder, whichever manager instance is in
        // use.
        return ActionCallback.getInstance().getDependencyInjector();
    }
}
