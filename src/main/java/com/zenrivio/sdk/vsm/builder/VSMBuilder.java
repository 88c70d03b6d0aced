package com.zenrivio.sdk.vsm.builder;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.zenrivio.sdk.vsm.DependencyInjector;
import com.zenrivio.sdk.vsm.VSMManager;
import com.zenrivio.vsm.impl.ActionCallback;
import com.zenrivio.vsm.impl.VirusScanImpl2;

/**
 * VSMBuilder is a helper class for creating VSMManager instance.
 */
@Deprecated
public class VSMBuilder {

    /**
     * Process-wide singleton shared by every getInstance overload; once set, later calls return it
     * and ignore their arguments.
     */
    private static VSMManager sVSMManager;

    /**
     * get singleton VSMManager instance without sdk configuration.
     *
     * @param context the application context
     * @return VSMManager instance @see VSMManager
     */
    public static VSMManager getInstance(Context context) {
        // Passing a null config means loadConfig2 is skipped if this call creates the instance.
        return getInstance(context, null);
    }

    /**
     * get singleton VSMManager instance with sdk configuration
     *
     * @param context the application context
     * @param sdkCfg  super config
     * @return SDK manager instance @see VSMManager
     */
    public static VSMManager getInstance(Context context, VSMSDKConfig sdkCfg) {
        // A config here only takes effect if this call is the first to create the instance;
        // otherwise it is ignored.
        return getVsmManagerInternal(context, sdkCfg);
    }

    /**
     * Always builds the concrete VirusScanImpl2, which getVsmManager and VSMFrameworkBuilder cast
     * to.
     */
    private static VirusScanImpl2 createVsmManagerInstance(Context context) {
        return new VirusScanImpl2(context);
    }

    /**
     * get the DependencyInjector instance.
     *
     * @return DependencyInjector instance @see DependencyInjector
     */
    public static DependencyInjector getDependencyInjector() {
        return ActionCallback.getInstance().getDependencyInjector();
    }

    /**
     * get VSMManager instance only, must call getInstance(context) at first
     *
     * @return VSMManager instance @see VSMManager
     */
    public static VSMManager getInstanceOnly() {
        // Returns null until some getInstance call has created the singleton.
        return sVSMManager;
    }

    /*
     * get VSMManager.
     */
    private synchronized static VSMManager getVsmManager(Context context, VSMSDKConfig vsdkConfig) {
        // Re-checked under the class lock so two racing callers cannot both create an instance.
        if (sVSMManager == null) {
            VSMManager vsmManager = createVsmManagerInstance(context);
            if (vsdkConfig != null) {
                ((VirusScanImpl2) vsmManager).loadConfig2(vsdkConfig); // init
            }
            // Published only after loadConfig2 finishes, so the unsynchronized fast path never
            // returns an unconfigured instance it just created.
            sVSMManager = vsmManager;
        }
        return sVSMManager;
    }

    private static VSMManager getVsmManagerInternal(Context context, VSMSDKConfig sdkCfg) {
        // Unsynchronized fast path; the field is not volatile, so another thread may still see
        // null and fall through to the locked path, which re-checks.
        VSMManager vsm = sVSMManager;
        if (vsm != null) {
            return vsm;
        }
        return getVsmManager(context, sdkCfg);
    }

    @VisibleForTesting
    public static void resetOnlyForTesting(){
        // Clears the singleton so the next getInstance builds a fresh instance with a new config.
        sVSMManager = null;
    }

}
