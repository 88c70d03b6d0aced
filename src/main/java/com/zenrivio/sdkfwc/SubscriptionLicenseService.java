/*
 * License service built from a Base64 license stream: initialize decodes the stream into
 * attributes, runs the onboarding checks on them and only then marks the service initialized.
 * Queries return neutral values before that, and afterwards lazily load entitlements and license
 * type from SubscriptionStorageManager into fields guarded by this object's monitor.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;
import android.util.Base64;
import android.util.Base64InputStream;

import androidx.annotation.NonNull;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.security.CipherAttributes;
import com.zenrivio.stp.exception.OnboardingException;
import com.zenrivio.stp.license.LicenseService;
import com.zenrivio.stp.storage.SettingsStorage;

import java.io.InputStream;
import java.util.Map;

final class SubscriptionLicenseService implements LicenseService, SettingsStorage.OnStorageChangeListener {

    private final Context appContext;
    private boolean initialized = false;
    private InputStream inputStream;
    private long freeEntitlement;
    private long paidEntitlement;
    private long trialEntitlement;
    private int licenseType;
    private long expiryTime;

    public SubscriptionLicenseService(Context context, InputStream inputStream) {
        appContext = context.getApplicationContext();
        // The stream is held only until initialize runs, which drops the reference whether or not
        // it succeeds.
        this.inputStream = inputStream;
    }

    @Override
    public final void initialize() {
        try {
            //We receive a potentially valid BASE64 stream
            InputStream base64Is = new Base64InputStream(inputStream, Base64.DEFAULT);
            Map<String, String> attrs = (new CipherAttributes())
                    .extract(base64Is, null, true);
            OnboardingValidator validator = new OnboardingValidator(appContext, attrs);
            validator.runChecks();
            // Set only after every onboarding check passes; a throw from any check leaves it
            // false.
            initialized = true;
        } catch (OnboardingException oe) {
            // Onboarding failures are rethrown with their error code; any other failure becomes a
            // CONFIG_ERROR carrying the caught exception's cause.
            McLog.INSTANCE.w("", "initialize()", oe);
            throw new OnboardingException(oe.getErrorCode());
        } catch (Exception e) {
            McLog.INSTANCE.w("", "initialize()", e);
            throw new OnboardingException(e.getCause(), com.zenrivio.stp.exception.Error.CONFIG_ERROR);
        } finally {
            inputStream = null;
        }
    }

    @Override
    public final boolean isFeatureEnabled(@NonNull final String name) {
        McLog.INSTANCE.d("", "");
        // Before initialize succeeds every name is reported disabled; afterwards only "enablers",
        // in any letter case, is enabled, and other names just trigger a lazy entitlement load
        // while trialEntitlement is still zero before returning false.
        if (!initialized) {
            return false;
        } else if (name.equalsIgnoreCase("enablers")) {
            return true;
        }
        synchronized (this) {
            if (trialEntitlement == 0) refreshEntitlements();
        }

        McLog.INSTANCE.w("", "unknown: " + name);
        return false;
    }

    @Override
    public final boolean isFeaturePremium(@NonNull final String name) {
        return isFeatureEnabled(name);
    }

    @Override
    public final boolean isFeatureVisible(@NonNull final String name) {
        return isFeatureEnabled(name);
    }

    @Override
    public final int getSubscriptionType() {
        synchronized (this) {
            // A stored license type of zero looks the same as not loaded, so it is re-read on
            // every call; for example, with type 0 stored, each call after initialization queries
            // SubscriptionStorageManager again.
            if (!initialized) {
                return 0;
            } else if (licenseType == 0)
                refreshEntitlements();
            return licenseType;
        }
    }

    @Override
    public final long getSubscriptionExpiryTime() {
        synchronized (this) {
            if (initialized && expiryTime <= 0) {
                refreshEntitlements();
            }
        }
        return 0;
    }

    @Override
    public final int getPreviousSubscriptionType() {
        return 0;
    }

    @Override
    public final void onLowMemory() {

    }

    @Override
    public final void reset() {

    }

    @Override
    public final synchronized void onStorageChanged(@NonNull SettingsStorage storage, @NonNull String key) {

    }

    /**
     * Loads the three entitlement values and the license type, passing 0 as the type's default;
     * the callers above hold this object's monitor when they call it.
     */
    private synchronized void refreshEntitlements() {
        freeEntitlement = SubscriptionStorageManager.getFreeEntitlement(appContext);
        paidEntitlement = SubscriptionStorageManager.getPaidEntitlement(appContext);
        trialEntitlement = SubscriptionStorageManager.getTrialEntitlement(appContext);
        licenseType = SubscriptionStorageManager.getLicenseType(appContext, 0);
        McLog.INSTANCE.d("", freeEntitlement + "" +
                paidEntitlement + "" + trialEntitlement + "" + licenseType);
    }
}
