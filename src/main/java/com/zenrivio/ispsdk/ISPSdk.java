/*
 * Process-wide SDK object from getInstance(). initialize() builds the OTP, enablement and upsell
 * managers from the config, then fetches the app info through CSPUtility with the parsed affiliate
 * id and passes the outcome to the caller's callback. Only a successful fetch sets
 * isInitialized().
 */
package com.zenrivio.ispsdk;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.ispsdk.config.Config;
import com.zenrivio.ispsdk.csp.token.CSPUtility;
import com.zenrivio.ispsdk.exception.Error;
import com.zenrivio.ispsdk.iap.InAppUpsellManager;
import com.zenrivio.ispsdk.model.Callback;
import com.zenrivio.ispsdk.otp.OTPManager;
import com.zenrivio.ispsdk.userenablement.UserEnablementManager;

/**
 * The partner (ISP) SDK: phone-number OTP, entitlement and provisioning, and the in-app catalog.
 * initialize() runs CSP service discovery, which gives the URLs of those services; the SDK counts as
 * initialized once that has succeeded.
 */
public class ISPSdk {

    private static final String TAG = "ISPSdk";

    /**
     * volatile so the double-checked locking in getInstance() never hands out a half-built object.
     */
    private static volatile ISPSdk instance;

    /**
     * Set from the discovery callback and read by isInitialized(); volatile makes the write
     * visible to other threads.
     */
    private volatile boolean initialized;
    private OTPManager otpManager;
    private UserEnablementManager userEnablementManager;
    private InAppUpsellManager inAppUpsellManager;

    public static ISPSdk getInstance() {
        if (instance == null) {
            synchronized (ISPSdk.class) {
                if (instance == null) {
                    instance = new ISPSdk();
                }
            }
        }
        return instance;
    }

    /**
     * synchronized, so two calls don't interleave their manager assignments; a second call
     * replaces all three managers and runs discovery again.
     */
    public synchronized void initialize(Context context, Config config, Callback<Boolean> callback) {
        Context appContext = context.getApplicationContext();
        otpManager = new OTPManager(appContext, config);
        userEnablementManager = new UserEnablementManager(appContext, config);
        inAppUpsellManager = new InAppUpsellManager(appContext, config);
        // An affiliate id that is null or not a number, such as "abc", is logged and leaves affId
        // at 0 for the discovery call.
        int affId = 0;
        try {
            affId = Integer.parseInt(config.getAffId());
        } catch (NumberFormatException ex) {
            McLog.INSTANCE.w(TAG, "initialize() affiliate id is not a number: " + config.getAffId());
        }
        CSPUtility.Companion.getAppInfo(appContext, affId, new Callback<Object>() {
            @Override
            public void onSuccess(Object result) {
                initialized = true;
                McLog.INSTANCE.d(TAG, "initialize() service discovery done");
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(Error error) {
                McLog.INSTANCE.e(TAG, "initialize() failed: " + error.getErrorDescription());
                callback.onFailure(error);
            }
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public OTPManager getOtpManager() {
        return checkInitialize(otpManager);
    }

    public UserEnablementManager getUserEnabledmentManager() {
        return checkInitialize(userEnablementManager);
    }

    public InAppUpsellManager getInAppUpsellManager() {
        return checkInitialize(inAppUpsellManager);
    }

    /**
     * Throws IllegalStateException while the manager is still null, that is before the first
     * initialize(); a failed discovery does not make it throw.
     */
    private static <T> T checkInitialize(T manager) {
        if (manager == null) {
            throw new IllegalStateException("ISPSdk is not initialized");
        }
        return manager;
    }
}
