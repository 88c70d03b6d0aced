package com.zenrivio.csp.core;

import android.content.Context;

import com.zenrivio.csp.common.interfaces.IApi;
import com.zenrivio.csp.core.internal.constants.Constants;

/**
 * <p>
 * CoreAPI class is used to call API's at Core Layer.
 */
public class CoreAPI implements IApi {
    /**
     * CoreServices instance
     */
    public static ICore SERVICES = new Core();

    /**
     * BaseAPI Instance
     */
    public static IApi CORE_API_INSTANCE = new CoreAPI();

    /**
     * Private so that CORE_API_INSTANCE stays the only instance.
     */
    private CoreAPI() {
    }

    /**
     * Method to get the name of the API.
     *
     * @return Api Name.
     */
    @Override
    public String getApiName() {
        return Constants.SDK_API_NAME;
    }

    /**
     * Method to get the current version of the CSP SDK Library
     *
     * @return SDK version in String format.
     */
    @Override
    public String getVersion() {
        // An unreplaced build placeholder means no real version was stamped in, so a fixed version
        // is substituted.
        if (Constants.SDK_VERSION_NAME.compareTo("[MAJORVERSION].[MINORVERSION].[BUILDNUMBER].0") == 0) {
            // This writes the shared constant, so every later caller gets the substituted version
            // too.
            Constants.SDK_VERSION_NAME = "2.7.0.0";
        }
        return Constants.SDK_VERSION_NAME;
    }

    /**
     * Initialise the Context object in the CSP SDK
     *
     * @param context - the seed/reference context object for the CSP SDK
     * @return - should return true always
     */
    @Override
    public boolean init(Context context) {
        // Does nothing with the context and always reports success.
        return true;
    }

    /**
     * A Release API to release CSP resources in memory. This method should be called prior to exiting the application.
     *
     * @param context - The context created by client application in which the CSP Library is running.
     * @return - should return true always
     */
    @Override
    public boolean release(Context context) {
        // Releases nothing here and always reports success.
        return true;
    }
}
