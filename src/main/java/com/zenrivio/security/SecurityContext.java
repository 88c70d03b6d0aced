package com.zenrivio.security;

import android.content.Context;

import com.zenrivio.android.component.Component;
import com.zenrivio.android.component.ComponentRegistry;
import com.zenrivio.android.framework.FrameworkHelper;
import com.zenrivio.android.logging.AndroidLogger;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.sdk.SdkInitializer;
import com.zenrivio.android.sdk.ServiceComponent;

import java.io.InputStream;

public final class SecurityContext {

    /**
     * Interface to get a notification for when initialization is complete
     */
    public interface InitializationCallback {
        /**
         * Called when the initialize method has completed.
         */
        public void onInitialized();
    }

    /**
     * Gets a handle to security component services with the given component ID
     *
     * @param context        Application context
     * @param componentId    Required component id
     * @return ServiceFacade with the given component id
     */
    public static ServiceFacade getService(Context context, String componentId) {
        // Each lookup builds a new registry. A null return means the id is unknown or its
        // component does not offer a facade.
        ComponentRegistry registry = new ComponentRegistry(context);
        Component component = registry.find(componentId);
        if ((component != null) && (component instanceof ServiceComponent)) {
            ServiceComponent serviceComponent = (ServiceComponent)component;
            return serviceComponent.getFacade();
        }

        return null;
    }

    /**
     * Installs the Android logger before framework setup so that initialization can log. The
     * callback may be null.
     */
    public static void initialize(Context context, InputStream configResource, final InitializationCallback callback) {
        Logger.setLogger(new AndroidLogger(context));
        FrameworkHelper helper = FrameworkHelper.getInstance(context);
        helper.initialize(new SdkInitializer(context, configResource), new FrameworkHelper.Callback() {
            @Override
            public void onComplete() {
                // Completion is reported only when a callback was supplied; a null callback just
                // skips the notification.
                if (callback != null) {
                    callback.onInitialized();
                }
            }
        });
    }

    public static boolean isInitialized(Context context) {
        FrameworkHelper helper = FrameworkHelper.getInstance(context);
        return helper.isInitialized();
    }

    /**
     * Blocks until the framework reports initialization, so it should not be called from the
     * thread that completes it.
     */
    public static void waitUntilInitialized(Context context) {
        FrameworkHelper helper = FrameworkHelper.getInstance(context);
        helper.waitUntilInitialized();
    }
}
