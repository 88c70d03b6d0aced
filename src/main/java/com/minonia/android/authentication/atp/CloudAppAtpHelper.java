/*
 * Extends AtpHelper with the cloud app's handling of a successful sign-in and with a list of
 * observers told when a context token arrives. handleSuccess() may set a throttle time and refresh
 * config and cache, then stores the short-lived token, a fixed expiration value and the user id;
 * when a context token is present it saves it and notifies observers after dropping those that
 * opted out. Shared state lives in the superclass's AuthenticationStorage and PreferenceManager
 * plus the observer list here. AuthResult separately records one success or failure callback and
 * wakes threads waiting on it.
 */
package com.minonia.android.authentication.atp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.application.LcidChangeListener;
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.sng.resp.SnsAuthToken;
import com.bridato.syncdrive.android.model.manager.FileCacheManager;
import com.minonia.vzauthentication.dependencies.IAuthInterface;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.Observable;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.exceptions.OperationException;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable;
import com.minonia.mockable.android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class CloudAppAtpHelper extends AtpHelper implements Observable<AtpHelperRefreshTokenObserver> {

    private static final String TAG = "CloudAppAtpHelper";

    /**
     * Live list handed out by getObservers(), so unregister() and the loops below all work on this
     * same list.
     */
    private final ArrayList<AtpHelperRefreshTokenObserver> observers;

    /**
     * Held with its CloudApp type because nabGetTokenThrottleTime() is read from it; the
     * superclass receives the same object.
     */
    private final CloudAppApiConfigManager apiConfigManager;
    private final FileCacheManager fileCacheManager;
    private final LcidChangeListener lcidChangeListener;
    private final NetworkManager networkManager;

    public SnsAuthToken handleSuccess(String lds, String sluat, String contextAccessToken, String sncAuthURI, String sncUploadURI,
                                      boolean sncConfigChanged) throws ModelException {
        // Delegates with a null configuration observable, so config maintenance, when
        // sncConfigChanged is true, runs without a handler.
        return this.handleSuccess(lds, sluat, contextAccessToken, sncAuthURI, sncUploadURI, sncConfigChanged, null);
    }

    public SnsAuthToken handleSuccess(String lds, String sluat, String contextAccessToken, String sncAuthURI, String sncUploadURI, boolean sncConfigChanged, ConfigurationObservable configurationObservableHandler) throws ModelException {

        SnsAuthToken token = null;

        // The throttle time is reset only when the preference manager says throttling is needed;
        // it becomes now plus the configured delay.
        if (preferenceManager.isNabAuthThrottleNeeded()) {
            preferenceManager.setNabAuthThrottleTime(getNabTokenThrottleTime());
        }
        // Config and cache upkeep runs before any token is stored, and only when the caller
        // reports a changed config; if it throws, the tokens below are not saved.
        if (sncConfigChanged) {
            maintainConfigAndCache(lds, sncUploadURI, sncAuthURI, configurationObservableHandler);
        }
        authenticationStorage.setShortLivedToken(sluat);
        // The same fixed expiration string is stored on every success, regardless of the
        // arguments.
        authenticationStorage.setExpirationTime("1209599");

        // No field of the returned token is set here; the values go to AuthenticationStorage
        // instead.
        token = new SnsAuthToken();
        authenticationStorage.setDvUserUid(lds);
        // Observers are notified only when a context token arrives, and only after it is stored,
        // so didRenewAccessToken() reads the new value; a null or empty token leaves the stored
        // one unchanged.
        if (!textUtils.isEmpty(contextAccessToken)) {
            log.d(TAG, "doAuth: refresh token found");
            authenticationStorage.setContextToken(contextAccessToken);
            handleAtpHelperRefreshObservers();
        } else {
            log.d(TAG, "doAuth: refresh token not found");
        }
        return token;
    }

    @Override
    public boolean clearConfigSensitiveCache() {
        // Clears the whole file cache and always reports success.
        log.d(TAG, "maintainConfigAndCache , clearConfigSensitiveCache");
        fileCacheManager.clear();
        return true;
    }

    /**
     * Form without a config change; a ModelException is logged and turned into a null return, so
     * callers must check for null.
     */
    public SnsAuthToken handleSuccess(String lds, String sluat, String contextAccessToken) {
        SnsAuthToken token = null;
        try {
            token = handleSuccess(lds, sluat, contextAccessToken, null, null, false);
        } catch (ModelException e) {
            log.e(TAG, "Invalid model", e);
        }
        return token;
    }

    @NonNull
    public OperationException createNabOperationException() {
        // Stops the network session as a side effect before returning the exception, which the
        // caller still has to throw; its code 37 is the value AuthResult.isUiShowing() tests for.
        networkManager.stopSession();
        return new OperationException("SAM AUTH REQUIRED", 37);
    }

    /**
     * Returns the nab throttle time which is equal to the current
     * system time + the configured throttling time
     * @return the nab throttle time
     */
    public long getNabTokenThrottleTime() {
        long currentTime = System.currentTimeMillis();
        // Example: a current time of 1,000,000 ms and a configured delay of 60,000 ms give
        // 1,060,000.
        return currentTime + apiConfigManager.nabGetTokenThrottleTime();
    }

    @Override
    @NonNull
    public ArrayList<AtpHelperRefreshTokenObserver> getObservers() {
        return observers;
    }

    public void handleAtpHelperRefreshObservers() {
        // Pruning first keeps observers that opted out from receiving this notification.
        unregisterUnnecessaryAtpTokenRefreshObservers();
        notifyObservers();
    }

    @Override
    public void lcidChanged() {
        // The superclass handles the change before the injected listener is told.
        super.lcidChanged();
        lcidChangeListener.lcidChanged();
    }

    @Override
    public void notifyObservers() {
        for (AtpHelperRefreshTokenObserver atpTokenRefreshObserver : getObservers()) {
            // Each observer gets the context token as currently stored rather than a value passed
            // in, so the token must be saved before this runs.
            atpTokenRefreshObserver.didRenewAccessToken(authenticationStorage.getContextToken());
        }
    }

    @Override
    public void onTokenAvailable() {
        // Treats token availability like a refresh, but without pruning observers first.
        notifyObservers();
    }

    @Inject
    public CloudAppAtpHelper(CloudAppApiConfigManager apiConfigManager, Log log,
                             FileCacheManager fileCacheManager, LcidChangeListener lcidChangeListener,
                             AuthenticationStorage authenticationStorage, TextUtils textUtils,
                             PreferenceManager preferenceManager, Context context,
                             SncConfigRequest sncConfigRequest,
                             Provider<FeatureManager> featureManagerProvider,
                             NetworkManager networkManager) {
        super(apiConfigManager, log, authenticationStorage, textUtils, preferenceManager, context,
                sncConfigRequest, featureManagerProvider);
        observers = new ArrayList<>();
        this.apiConfigManager = apiConfigManager;
        this.networkManager = networkManager;
        this.fileCacheManager = fileCacheManager;
        this.lcidChangeListener = lcidChangeListener;
    }

    public void unregisterUnnecessaryAtpTokenRefreshObservers() {
        // Candidates are collected first and removed in a second loop, since removing from the
        // ArrayList inside the for-each would throw ConcurrentModificationException.
        List<AtpHelperRefreshTokenObserver> deletedObservers = new ArrayList<>();
        for (AtpHelperRefreshTokenObserver atpTokenRefreshObserver : getObservers()) {
            if (!atpTokenRefreshObserver.shouldRegisterObserver()) {
                deletedObservers.add(atpTokenRefreshObserver);
            }
        }
        for (AtpHelperRefreshTokenObserver atpTokenRefreshObserver : deletedObservers) {
            unregister(atpTokenRefreshObserver);
        }
    }

    /**
     * Records the outcome of one IAuthInterface callback and wakes any thread waiting on this
     * object's monitor, which can then read isCompleted() and isSuccess().
     */
    public static class AuthResult implements IAuthInterface {
        private boolean mSuccess;
        private boolean mCompleted;
        private int mErrorCode = 0;

        /**
         * Fields are set before notifyAll(), which must run while holding the object's monitor or
         * it throws IllegalMonitorStateException.
         */
        private void setResult(boolean success, int errorCode) {
            mCompleted = true;
            mSuccess = success;
            mErrorCode = errorCode;
            synchronized (this) {
                notifyAll();
            }
        }

        @Override
        public void failure(int errorCode) {
            setResult(false, errorCode);
        }

        public boolean isCompleted() {
            return mCompleted;
        }

        public boolean isSuccess() {
            return mSuccess;
        }

        @Override
        public void success(Map<String, Object> map) {
            // Success always resets the error code to 0.
            setResult(true, 0);
        }

        public boolean isUiShowing() {
            // True only for error code 37, the code createNabOperationException() also uses.
            return 37 == mErrorCode;
        }
    }
}
