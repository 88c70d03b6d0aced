/*
 * Keeps server-supplied certificate pins and their expiry time in preferences, both stored
 * encrypted, and reports whether the pins are stale. After init registers it, each successful
 * configuration update strips hyphens from the pin digests, stores the pin list and derives an
 * expiry from the configured max age. getAllCertPins reads the list back, and arePinsExpired
 * compares the stored expiry with the current time. Storing a changed list clears the pin-mismatch
 * flag and resets the network session.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.encryption.Encryption;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.utils.NetworkRecoveryCallback;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.reachability.ReachabilityObserving;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.snc.exception.SncException;
import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable;
import com.minonia.mobilecomponents.android.snc.model.config.Pin;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.google.gson.GsonFactory;
import com.minonia.mockable.java.lang.SystemUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PinStoreManager
        implements ConfigurationObservable, NetworkRecoveryCallback, ReachabilityObserving {
    protected static final String LOG_TAG = "PinStoreManager";
    /**
     * Preference key for the encrypted JSON array of pins. An empty string means no pins are
     * stored.
     */
    public static final String CERT_PINS = "cert_pins";
    /**
     * Preference key for the encrypted expiry, held as epoch milliseconds in decimal text.
     */
    public static final String PINS_EXPIRY_TIME = "pins_expiry_time";
    /**
     * Upper limit on max age: 2 × 24 × 3600 = 172,800 seconds.
     */
    protected static final long TWO_DAYS_IN_SECONDS = 172_800L;
    protected static final int TO_MILLIS = 1_000;

    protected PreferenceManager preferenceManager;
    protected final Encryption encryption;
    protected SystemUtils systemUtils;
    protected TextUtils textUtils;
    protected DebugProperties debugProperties;
    protected Log log;
    protected FeatureFlag featureFlag;
    protected SncConfigProvider sncConfigProvider;
    protected final SncConfigRequest sncConfigRequest;
    protected Gson gson;
    private final NetworkManager networkManager;
    private final Reachability reachability;

    @Inject
    public PinStoreManager(PreferenceManager preferenceManager, GsonFactory gsonFactory,
            Encryption encryption, SystemUtils systemUtils, TextUtils textUtils,
            DebugProperties debugProperties, FeatureFlag featureFlag, Log log,
            SncConfigProvider sncConfigProvider, SncConfigRequest sncConfigRequest,
            NetworkManager networkManager, Reachability reachability) {
        this.gson = gsonFactory.create();
        this.preferenceManager = preferenceManager;
        this.encryption = encryption;
        this.systemUtils = systemUtils;
        this.textUtils = textUtils;
        this.debugProperties = debugProperties;
        this.log = log;
        this.featureFlag = featureFlag;
        this.sncConfigProvider = sncConfigProvider;
        this.sncConfigRequest = sncConfigRequest;
        this.networkManager = networkManager;
        this.reachability = reachability;
    }

    private boolean isCertificatePinningEnabled() {
        return featureFlag.getFeatureFlag("sslPinningEnabled");
    }

    /**
     * Returns false whenever pinning is switched off. Otherwise an empty stored expiry, or any
     * decrypt or parse failure, counts as expired. With a stored expiry of 5,000 ms, a current
     * time of 5,001 gives true and 5,000 gives false, because the test is strictly greater.
     */
    public boolean arePinsExpired() {
        if (!isCertificatePinningEnabled()) {
            return false;
        }

        try {
            String encryptedExpiryTime = preferenceManager.readPref(PINS_EXPIRY_TIME, "");

            if (!textUtils.isEmpty(encryptedExpiryTime)) {
                boolean isExpired = systemUtils.currentTimeMillis() > Long
                        .parseLong(encryption.decrypt(encryptedExpiryTime));
                log.d(LOG_TAG, "arePinsExpired returning : %s ", isExpired);
                return isExpired;
            }
            log.d(LOG_TAG, "arePinsExpired returning true since expiration time is Empty");
        } catch (Exception e) {
            log.e(LOG_TAG, "exception checking if pins expired ", e);
        }
        return true;
    }

    /**
     * Does nothing on failure or when no pins arrive, so the previous pins and expiry stay in
     * place. Each digest loses its hyphens, so "ab-cd" becomes "abcd", and a null digest stays
     * null.
     */
    @Override
    public void configurationUpdated(boolean success, @Nullable SncException exception) {
        if (success) {
            List<Pin> pins = sncConfigProvider.getPins().getPin();
            if (pins != null && !pins.isEmpty()) {
                for (Pin p : pins) {
                    String digest = p.getDigest();
                    if (digest != null) {
                        digest = digest.replace("-", "");
                    }
                    p.setDigest(digest);
                }
                storePins(pins);
                storeMaxAge(String.valueOf(sncConfigProvider.getPins().getMaxAge()));
            }
        }
    }

    /**
     * Returns an immutable empty list when nothing is stored. Otherwise it returns a new mutable
     * list with empty pins dropped, and a decoding failure gives an empty list, not null.
     */
    public List<Pin> getAllCertPins() {
        String encryptedPins = preferenceManager.readPref(CERT_PINS, "");
        if (!android.text.TextUtils.isEmpty(encryptedPins)) {
            return clearEmptyPins(getPins(encryptedPins));
        } else {
            return Collections.emptyList();
        }
    }

    private List<Pin> clearEmptyPins(Pin[] pins) {
        ArrayList<Pin> validPinsList = getArrayList();

        if (pins != null) {
            for (Pin pin : pins) {
                if (!pin.isEmpty()) {
                    validPinsList.add(pin);
                }
            }
        }
        return validPinsList;
    }

    public ArrayList<Pin> getArrayList() {
        return new ArrayList<Pin>();
    }

    /**
     * Decrypts the text and parses it as a JSON array. Any exception is logged and null is
     * returned, which clearEmptyPins accepts.
     */
    public Pin[] getPins(String pins) {
        Pin[] elements = null;
        log.d(LOG_TAG, "getPins encrypted pins : %s ", pins);
        try {
            pins = encryption.decrypt(pins);
            elements = gson.fromJson(pins, Pin[].class);
        } catch (Exception e) {
            log.w(LOG_TAG, "There was a problem parsing the pins.", e);
        }
        return elements;
    }

    @NonNull
    @Override
    public String getReachableNetworkType() {
        return "Any";
    }

    /**
     * Until this runs, the object is registered neither for configuration updates nor for
     * reachability changes.
     */
    public void init() {
        sncConfigRequest.register(true, this);
        reachability.register(this);
    }

    /**
     * Passes itself as the recovery callback, so a successful recovery arrives in
     * onNetworkRecovered.
     */
    @Override
    public void networkIsReachable(@NonNull Reachability reachability) {
        networkManager.recoverBlockedDomains(this);
    }

    @Override
    public void networkIsUnreachable(@NonNull Reachability reachability) {
    }

    @Override
    public void onNetworkBlocked() {
    }

    @Override
    public void onNetworkRecovered() {
        preferenceManager.savePinMismatchOccurredWithCurrentPins(false);
    }

    /**
     * maxAge is in milliseconds. For example, at a current time of 1,000,000, a maxAge of
     * 86,400,000 stores 87400000, encrypted.
     */
    public void storeExpirationTime(long maxAge) {
        String expiryTime = String.valueOf(systemUtils.currentTimeMillis() + maxAge);
        log.d(LOG_TAG, "Storing expiration time : %s", expiryTime);
        preferenceManager.savePref(PINS_EXPIRY_TIME, encryption.encrypt(expiryTime));
    }

    /**
     * maxAge must be a decimal int string, because it goes through Integer.parseInt. The parsed
     * value is given as the default when reading the ssl.debug.max.age debug property. Values
     * below 172,800 are kept: 86,400 becomes 86,400,000 ms. Larger values are capped: 259,200
     * becomes 172,800,000 ms.
     */
    public void storeMaxAge(String maxAge) {
        long sanitizedMaxAge = TWO_DAYS_IN_SECONDS;
        long defaultValue = debugProperties
                .getIntegerOverrideValue("ssl.debug.max.age", Integer.parseInt(maxAge));

        if (defaultValue < TWO_DAYS_IN_SECONDS) {
            sanitizedMaxAge = defaultValue;
        }
        log.d(LOG_TAG, "max-age: " + sanitizedMaxAge + " seconds");
        storeExpirationTime(sanitizedMaxAge * TO_MILLIS);
    }

    /**
     * An empty list encodes to "" and so removes the stored pins. If encoding throws, the old
     * value is kept. Pins are saved, the mismatch flag cleared and the session reset only when the
     * encrypted text differs from what is stored.
     */
    public void storePins(List<Pin> pins) {
        String oldPins = preferenceManager.readPref(CERT_PINS, "");
        String pinsStr = "";
        try {
            if (!pins.isEmpty()) {
                pinsStr = encryption.encrypt(gson.toJson(pins));
            }
        } catch (Exception e) {
            log.e(LOG_TAG, "Exception processing our new pins so keeping old ones", e);
            pinsStr = oldPins;
        }

        if (!oldPins.equals(pinsStr)) {
            log.d(LOG_TAG, "store pins !oldPins.equals(pinsStr)");
            preferenceManager.savePref(CERT_PINS, pinsStr);
            preferenceManager.savePinMismatchOccurredWithCurrentPins(false);
            networkManager.resetSession();
        } else {
            log.d(LOG_TAG, "store pins oldPins.equals(pinsStr) no reset needed!");
        }
    }
}
