package com.zenrivio.sdk;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Map;

public interface SDKManager {
    /**
     * Initializes and shuts down the SDK.
     */

    interface SDKInitializer {
        /**
         * The boolean on each state is true only for INITIALIZED, so callers can test readiness
         * with value instead of comparing states.
         */
        enum SDKInitializationState {
            NOT_INITIALIZED(false),   //MCS SDK was never initialized
            IN_PROGRESS(false),            //MCS SDK is being initialized
            INITIALIZED(true),              //MCS SDK is initialized and ready for use
            /**
             * Distinct from NOT_INITIALIZED so a shut-down SDK can be told apart from one never
             * started; both report false.
             */
            UNINITIALIZED(false);     //MCS SDK was initialized but now uninitialized

            SDKInitializationState(boolean v) {
                value = v;
            }

            /**
             * Public and non-final, so any caller can overwrite it for every user of the constant.
             */
            public boolean value;
        }

        /**
         * @deprecated  SDKInitializationCallback is deprecated.
         */
        @Deprecated
        interface SDKInitializationCallback {
            public void onInitialized(Context context, boolean error);
        }

        /**
         * Replaces SDKInitializationCallback; failure is reported through the stp Error type
         * rather than a boolean flag.
         */
        interface InitializationCallback {
            void onSuccess(Map<String, String> result);

            void onFailure(com.zenrivio.stp.exception.Error error);
        }

        /**
         * Returns the state of the SDK
         *
         * @return true If the SDK is intialized and can be used; otherwise, false.
         */
        boolean isInitialized();

        /**
         * Initializes the SDK.
         *
         * @param force Whether reinitialization of the SDK should be forced, if already initialized.
         * @param sdkInitParams SDK parameters
         * @param cb    The callback that should be invoked when the initialization
         *              completes.
         */
        void initialize(Boolean force, SDKInitParams sdkInitParams, InitializationCallback cb);

        /**
         * Blocks and waits till the initialization is complete.
         */
        void waitUntilInitialized();

        /**
         * Shuts down the SDK.
         *
         * @param resultCallback receives true if uninitialize was a success, false otherwise
         */
        void unInitialize(Callback<Boolean> resultCallback);

        /**
         * @deprecated
         */
        @Deprecated
        void registerInitializationObserver(SDKInitializationCallback observer);

        /**
         * @deprecated
         */
        @Deprecated
        void unregisterInitializationObserver(SDKInitializationCallback observer);
    }

    /**
     * Forwards application-level system callbacks into the SDK; the host is expected to call these
     * from its own handlers.
     */
    interface SDKSystemEventHandler {
        /**
         * This method is called by the system when the device configuration
         * changes
         *
         * @param newConfig New device configuration
         */
        public void onConfigurationChanged(Configuration newConfig);

        /**
         * This method is called by the system to indicate that the
         * device is running low on memory and the components
         * should reduce their memory consumption, if they can.
         * This is a good time to clean up any caches.
         */
        public void onLowMemory();
    }

    /**
     * Returns an SDKManager SDKInitializer.
     *
     * @return SDKManager SDKInitializer object.
     */
    SDKInitializer getInitializer();

    /**
     * SDK Version
     *
     * @return SDK Version name
     */
    String getSDKVersion();

    /**
     * May be used regardless of initialization state; nothing here checks readiness.
     */
    SDKSystemEventHandler getSystemEventHandler();
}
