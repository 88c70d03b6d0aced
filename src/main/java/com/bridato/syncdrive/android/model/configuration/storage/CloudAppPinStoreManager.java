/*
 * Extends the base pin store with one extra step on network recovery: after the base class clears
 * the pin-mismatch flag, it tells the analytics handler to resume. Pin storage, expiry checks and
 * registration all come unchanged from PinStoreManager.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.analytics.api.AnalyticsEventHandler;
import com.minonia.android.encryption.Encryption;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.google.gson.GsonFactory;
import com.minonia.mockable.java.lang.SystemUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CloudAppPinStoreManager extends PinStoreManager {
    protected static final String LOG_TAG = "CloudAppPinStoreManager";

    private final AnalyticsEventHandler analyticsEventHandler;

    /**
     * Takes the base class's twelve dependencies in the same order and passes them straight
     * through. Only the analytics handler is kept in this class.
     */
    @Inject
    public CloudAppPinStoreManager(PreferenceManager preferenceManager, GsonFactory gsonFactory,
            Encryption encryption,
            SystemUtils systemUtils, TextUtils textUtils, DebugProperties debugProperties,
            FeatureFlag featureFlag,
            Log log, SncConfigProvider sncConfigProvider, SncConfigRequest sncConfigRequest,
            NetworkManager networkManager, Reachability reachability,
            AnalyticsEventHandler analyticsEventHandler) {
        super(preferenceManager, gsonFactory, encryption, systemUtils, textUtils, debugProperties,
                featureFlag,
                log, sncConfigProvider, sncConfigRequest, networkManager, reachability);
        this.analyticsEventHandler = analyticsEventHandler;
    }

    /**
     * Calls the base version first, so the pin-mismatch flag is already false when analytics
     * resumes. Dropping the super call would leave that flag untouched here.
     */
    @Override
    public void onNetworkRecovered() {
        super.onNetworkRecovered();
        analyticsEventHandler.onShouldResume();
    }
}
