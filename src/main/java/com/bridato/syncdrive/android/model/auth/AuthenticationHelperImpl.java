/*
 * Runs a sign-in procedure. It stores the signed-in user's id and token and settles dataclass
 * settings. It then decides whether a server auth request is needed and posts it at once, or waits
 * for a network or a short retry. In the result callback it blocks until the initial vault sync
 * ends, then sets the response stage. Calls flow authenticate → onAuthSuccess →
 * completeAuthentication → authentication → authenticateUser → mUserEndPoint.authUserToLifeServer
 * → AuthenticationHelperCallback → releaseResources. The procedure flags live on this instance,
 * and mSyncLock pairs the waiting callback with the sync listener methods.
 */
package com.bridato.syncdrive.android.model.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.sng.resp.SnsAuthToken;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractGuiCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AuthenticationCompletionCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.UserEndPoint;
import com.bridato.syncdrive.android.model.util.AppVersionManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.authentication.atp.AtpHelper;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.reachability.ReachabilityObserving;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.java.io.FileFactory;
import com.minonia.nab.sync.NabSyncManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holder class for common methods for authentication and data connection check, which could be used by multiple services.
 *
 */
@Singleton
public class AuthenticationHelperImpl
        implements
            AuthenticationHelper,
            VaultSyncManager.OnVaultSyncListener,
            ReachabilityObserving {

    /**
     * Delay in milliseconds given to Handler.postDelayed before authenticateUser is retried when
     * neither WiFi nor cellular is reachable.
     */
    private static final int CONNECTION_TIMEOUT = 200;

    /**
     * Result handler passed to authUserToLifeServer; each outcome sets mAuthResponseStage, informs
     * the optional completion callback and clears the procedure flags through releaseResources.
     * setAppOnline and setNetworkError are empty hooks that onSuccess and onError call.
     */
    public class AuthenticationHelperCallback extends AbstractGuiCallback<SnsAuthToken> {

        @Override
        public void onSuccess(final SnsAuthToken token) {
            log.d(LOG_TAG, "onSuccess()");
            mAppOnceOnline = true;
            // Starts true and is cleared when no wait is needed or when wait() returns normally,
            // so it stays true only if the wait throws InterruptedException.
            boolean interrupted = true;
            // sync started
            log.d(LOG_TAG, "sync enabled");
            mVaultSyncManager.addOnVaultSyncedListener(AuthenticationHelperImpl.this);
            // The listener is registered before sync() so a sync that finishes quickly still
            // reaches onSyncSucceed or onSyncFailed and can wake the wait below.
            mVaultSyncManager.sync();

            // The persisted flag is read before waiting; if a previous run already recorded a
            // successful initial sync, the thread does not block at all.
            boolean syncSuccess = mPreferenceManager.readInitialSyncStatus();
            // wait for sync to finish
            if (syncSuccess || mVaultSyncManager.isSessionInitialSyncCompleted()) {
                log.d(LOG_TAG, "sessioninitialSyncCompleted: %b, appInitialSyncSuccess: %b",
                        mVaultSyncManager.isSessionInitialSyncCompleted(), syncSuccess);
                interrupted = false;
            } else {
                synchronized (mSyncLock) {
                    log.d(LOG_TAG, "wait for app initial sync completed");
                    try {
                        // wait() must hold the mSyncLock monitor, which is why it sits inside the
                        // synchronized block; it returns once onSyncSucceed or onSyncFailed calls
                        // notifyAll.
                        mSyncLock.wait();
                        interrupted = false;
                    } catch (InterruptedException e) {
                        log.d(LOG_TAG, "getInterrupted");
                    }
                }

                if (!interrupted) {
                    log.d(LOG_TAG, "get notified, continue");
                }

                // The listener added above is removed only on this waiting path.
                mVaultSyncManager.removeOnVaultSyncedListener(AuthenticationHelperImpl.this);
            }
            // Reread after the wait because the sync may have changed the stored status; partial
            // success counts only when full success is false.
            syncSuccess = mPreferenceManager.readInitialSyncStatus();
            boolean partialyInitialSyncSuccess = !syncSuccess && mPreferenceManager.readPartiallySyncStatus();
            // Example: both flags false and interrupted true takes this branch, so no error is
            // reported; the stage becomes OFFLINE_MODE_ONLY only if the config files pass the
            // check.
            if (!syncSuccess && !partialyInitialSyncSuccess && (interrupted
                            || (mIsAnonymousAuth && mPreferenceManager.readInitialSyncStatus()))) {
                log.d(LOG_TAG, "anonymous action! or interrupted: %b, no pop up", interrupted);
                if (isConfigFilesValidForOfflineMode()) {
                    mAuthResponseStage = Constants.AuthResponseStage.OFFLINE_MODE_ONLY;
                } else {
                    log.w(LOG_TAG, "config file might not be valid!");
                }
                releaseResources();
            } else {
                // Both flags false without an interruption is reported through onError as a
                // generic error, which also clears the flags and notifies the completion callback
                // of failure.
                if (!syncSuccess && !partialyInitialSyncSuccess) {
                    log.d(LOG_TAG, "sync enabled, initial sync failed, report as generic error");
                    onError(new ModelException("err_generic"));
                } else {
                    // Full or partial sync success gives ALL_PASS; the finally clears the
                    // procedure flags even if refreshUsage or setAppOnline throws.
                    mAuthResponseStage = Constants.AuthResponseStage.ALL_PASS;
                    log.d(LOG_TAG, "onSuccess, AuthResponseStage: %s", mAuthResponseStage);
                    try {
                        refreshUsage();
                        setAppOnline();
                    } finally {
                        releaseResources();
                    }
                }
            }
            // The completion callback is optional and stays null unless a subclass or caller sets
            // it.
            if (authenticationCompletionCallback != null) {
                authenticationCompletionCallback.onSuccess();
            }

        }

        @Override
        public boolean onError(final Exception e) {
            // Falls back to OFFLINE_MODE_ONLY only when the config files are valid, otherwise the
            // stage is left as it was. A null exception is only recorded and skips onAuthFailed,
            // so the method returns false for it; otherwise it returns the value from
            // onAuthFailed.
            log.d(LOG_TAG, "onError()");
            boolean authError = false;
            if (isConfigFilesValidForOfflineMode()) {
                mAuthResponseStage = Constants.AuthResponseStage.OFFLINE_MODE_ONLY;
            } else {
                log.w(LOG_TAG, "config file might not be valid!");
            }
            try {
                if (e == null) {
                    mIsLastLoginNullException = true;
                } else {
                    authError = authenticationCallback.onAuthFailed(e);
                }
                setNetworkError(e);
                if (authenticationCompletionCallback != null) {
                    authenticationCompletionCallback.onFailure(e);
                }
            } finally {
                // Runs in finally so the procedure can be restarted even if a callback throws.
                releaseResources();
            }
            return authError;
        }

        /**
         * Empty by default; called only on the ALL_PASS path of onSuccess.
         */
        public void setAppOnline() {
            // Implemented in sub class
        }

        /**
         * Empty by default; onError passes the exception to it, which may be null.
         */
        public void setNetworkError(final Exception e) {
            // To be implemented in the subclass
        }
    }

    private static final String LOG_TAG = "AuthenticationHelperImpl";

    private final Context context;
    private final AtpHelper atpHelper;
    private final AuthenticationStorage authenticationStorage;
    private final TextUtils textUtils;
    private final AnalyticsService analyticsService;
    private final NabSyncManager nabSyncManager;
    private final Log log;
    private final PackageNameHelper mPackageNameHelper;
    private final Handler mHandler;
    private final UserEndPoint mUserEndPoint;
    private final ApiConfigManager mApiConfigManager;
    private final PreferenceManager mPreferenceManager;
    private final DataStorage mDataStorage;
    private final FileFactory mFileFactory;
    private final Reachability reachability;
    private final UsageHelper usageHelper;
    private final AuthenticationCallback authenticationCallback;

    private final AppVersionManager appVersionManager;

    /**
     * Null until authentication() or setAuthResponseStage sets it; volatile because it is written
     * from the auth callback and read by other callers.
     */
    private volatile Constants.AuthResponseStage mAuthResponseStage;
    /**
     * Set true by authentication() and cleared by releaseResources; while false, authenticateUser
     * and networkIsReachable post nothing.
     */
    protected volatile boolean mAuthProcedureInitialised;
    /**
     * Read in onSuccess; this class only ever clears it, in releaseResources.
     */
    protected volatile boolean mIsAnonymousAuth;
    private final VaultSyncManager mVaultSyncManager;
    private final SettingsDatabaseWrapper settingsDatabaseWrapper;
    private final OnboardingAuthPreference onboardingAuthPreference;
    /**
     * Set when onError receives a null exception; this class never clears it.
     */
    protected volatile boolean mIsLastLoginNullException;
    /**
     * Set on the first successful auth response and never reset here.
     */
    protected volatile boolean mAppOnceOnline;

    /**
     * Monitor shared by the waiting onSuccess and the notifying onSyncSucceed and onSyncFailed.
     */
    Object mSyncLock = new Object();

/**
 * Replaced on every authentication() call, so a delayed retry posts with the most recent callback.
 */
private GuiCallback<SnsAuthToken> mCallback;

    /**
     * Tracks if the auth request is already posted or not. For within the given mAuthProcedureInitialised scope
     */
    private  boolean mAuthRequestPosted = false;

    /**
     * Tracks if the component is already registered for network changes.
     */
    private boolean mIsRegistered;

    /**
     * May be null; every use is guarded by a null check.
     */
    protected AuthenticationCompletionCallback authenticationCompletionCallback;

    // retries the authentication after the connection timeout
    private final Runnable mAuthCallback = () -> authenticateUser();

    /**
     * The Handler is bound to the main looper, so the delayed retry of authenticateUser runs on
     * the main thread.
     */
    @Inject
    public AuthenticationHelperImpl(final Log log,
            final Context context,
            final AtpHelper atpHelper,
            final AuthenticationStorage authenticationStorage,
            final TextUtils textUtils,
            final AnalyticsService analyticsService,
            final NabSyncManager nabSyncManager,
            final PackageNameHelper packageNameHelper,
            final UserEndPoint userEndPoint,
            final ApiConfigManager apiConfigManager,
            final Reachability reachability,
            final PreferenceManager preferenceManager,
            final DataStorage dataStorage,
            final FileFactory fileFactory,
            final UsageHelper usageHelper,
            final VaultSyncManager vaultSyncManager,
            final AuthenticationCallback authenticationCallback,
            final AppVersionManager appVersionManager,
            final OnboardingAuthPreference onboardingAuthPreference,
            final SettingsDatabaseWrapper settingsDatabaseWrapper) {
        this.log = log;
        this.context = context;
        this.atpHelper = atpHelper;
        this.authenticationStorage = authenticationStorage;
        this.textUtils = textUtils;
        this.analyticsService = analyticsService;
        this.nabSyncManager = nabSyncManager;
        this.mPackageNameHelper = packageNameHelper;
        this.mHandler = new Handler(Looper.getMainLooper());
        this.mUserEndPoint = userEndPoint;
        this.mApiConfigManager = apiConfigManager;
        this.reachability = reachability;
        this.mPreferenceManager = preferenceManager;
        this.mDataStorage = dataStorage;
        this.mFileFactory = fileFactory;
        this.usageHelper = usageHelper;
        this.mVaultSyncManager = vaultSyncManager;
        this.authenticationCallback = authenticationCallback;
        this.appVersionManager = appVersionManager;
        this.onboardingAuthPreference = onboardingAuthPreference;
        this.settingsDatabaseWrapper = settingsDatabaseWrapper;
    }

    /**
     * Authenticates the user.
     */
    private synchronized void authenticateUser(){
        // Synchronized with releaseResources, so checking and setting mAuthRequestPosted is atomic
        // between the direct call, the delayed retry and the reachability callback. At most one
        // request is posted per procedure.
        log.d(LOG_TAG, "authenticateUser start");
        if (mAuthRequestPosted) {
            log.d(LOG_TAG, "authentication request already posted, just return");
            return;
        }
        // Unregistering first stops later network changes from calling back in; a failed
        // unregister is logged and the flag is cleared anyway.
        if (mAuthProcedureInitialised) {
            if (mIsRegistered) {
                try {
                    reachability.unregister(AuthenticationHelperImpl.this);
                } catch (Exception e) {
                    log.e(LOG_TAG, "authenticateUser()", e);
                }
                mIsRegistered = false;
            }

                // Set before the request is posted so any later call, from the delayed retry or a
                // reachability event, returns at the first check until releaseResources clears it.
                mAuthRequestPosted = true;
                log.d(LOG_TAG, "authenticateUser set mAuthRequestPosted true");
                mUserEndPoint.authUserToLifeServer(mCallback, false);
            } else {
            log.d(LOG_TAG, "authenticateUser, auth still in progressing");
        }
    }

    /**
     * Stores the new id and token, updates the config, then handles dataclass settings. Returns
     * whether the stored user id equals the last logged-in id, which authenticate passes on as
     * isAuthSucceededEarlier.
     */
    @Override public boolean onAuthSuccess(final @NonNull String lcid, final @NonNull String refreshToken, final @Nullable String sncUrl) {
        log.d(LOG_TAG, "onAuthSuccess(), lcid is null: %b, refreshToken is null %b", textUtils.isEmpty(lcid) , textUtils.isEmpty(refreshToken));
        mApiConfigManager.setLoggedOut(false);

        // Called with the new lcid before setDvUserUid stores it below.
        atpHelper.maintainConfigAndCacheOnLcidChange(lcid);

        authenticationStorage.setDvUserUid(lcid);
        analyticsService.tagCustomerId(lcid);

        authenticationStorage.setContextToken(refreshToken);

        mApiConfigManager.resumeAnalyticsUpload();

        // update sncLocationUri to sncAddr
        if (textUtils.isEmpty(mApiConfigManager.getSncLocationUri())) {
            // Seeds the location URI from the SNC address only when none has been saved yet.
            mApiConfigManager.saveSncLocationUri(mApiConfigManager.getSncAddr());
        }

        mPreferenceManager.saveNabAuthStatus(true);
        if (!textUtils.isEmpty(sncUrl)) {
            authenticationStorage.saveSncOverlay(sncUrl);
        }

        // currentUserId is the lcid just stored above, so this compares the new login against the
        // previous one.
        boolean isOldUser = false;
        String currentUserId = authenticationStorage.getDvUserUid();
        String lastLoggedInId = mPreferenceManager.readLastLoggedInUserId();
        if (textUtils.equals(currentUserId, lastLoggedInId)) {
            isOldUser = true;
        }

        // Content backup disabled: provision and init a clean launch. Enabled and same user:
        // restore dataclasses, provision unless onboarding, mark actioned. Enabled, new user, not
        // yet actioned: reset NAB sync. Enabled, new user, already actioned: nothing.
        if (!mApiConfigManager.isContentBackupEnabled()) {
            updateProvisionedSettings();
            mApiConfigManager.initLaunchForCleanState();
        } else {
            if(isOldUser) {
                manageDataclassesForReLogin();
                log.d(LOG_TAG, "onSettingsUpdated for old user (%s)", lastLoggedInId);
                if (!onboardingAuthPreference.isOnboardingAuthFlow()) {
                    updateProvisionedSettings();
                }
                mPreferenceManager.savePref("dataclass_settings_actioned", true);
            }
            else if (mPreferenceManager.readPref("dataclass_settings_actioned", false) == false) {
                nabSyncManager.reset(null);
            }

        }

        return isOldUser;
    }

    private void updateSettingsTableForDataClasses(String[] dataclasses) {
        // Every listed dataclass key is set to 1 in the settings table.
        for(String dataclass: dataclasses) {
            settingsDatabaseWrapper.setSettingAsInt(dataclass, 1);
        }
    }

    private void manageDataclassesForReLogin() {
        // Example: a stored value of "x,y" sets both x and y to 1. The backup is then cleared with
        // null in every case, so it is applied once at most.
        String dataclasses = mPreferenceManager.readLastUsedDataclassBackUpPrefs();
        if(!textUtils.isEmpty(dataclasses)) {
            // restore the dataclass settings that were in use before logout
            updateSettingsTableForDataClasses(dataclasses.split(","));
        }
        mPreferenceManager.saveLastUsedDataclassToBackUpPrefs(null);
    }

    @Override public void onSyncFailed() {
        // Wakes onSuccess without passing a result; onSuccess rereads the stored sync flags to
        // tell success from failure.
        log.d(LOG_TAG, "sync failed!, notify");
        synchronized (mSyncLock) {
            mSyncLock.notifyAll();
        }
    }

    @Override
    public void onSyncStarted() {
        // do nothing
    }

    @Override public void onSyncSucceed(final boolean newSessionData, final String deletedUids) {
        // The arguments are ignored; this only wakes the waiting onSuccess.
        log.d(LOG_TAG, "onSyncSucceed.called");
        synchronized (mSyncLock) {
            mSyncLock.notifyAll();
        }
    }

    /**
     * Refresh usage.
     */
    public void refreshUsage() {
            // Errors given to the handler are only logged, and the lambda returns null.
            usageHelper.updateUsage(e -> {
                log.e(LOG_TAG, "ERROR in refreshUsage()", e);
                return null;
            });
        // Called after updateUsage returns, whatever the outcome of the usage update.
        authenticationCallback.onAuthSucceed();
    }

    @Override
    @NonNull
    public String getReachableNetworkType() {
        // Asks the reachability service to report any network type.
        return "Any";
    }

    @Override
    public void networkIsReachable(@NonNull Reachability reachability) {
        log.d(LOG_TAG, "networkIsReachable");
        // A network event that arrives after the procedure was released or finished is ignored.
        if(!mAuthProcedureInitialised) {
            log.d(LOG_TAG, "onReceive, auth is not under processing, may get canceled or finished already.");
            return;
        }
        log.d(LOG_TAG, " data connection established, do auth");
        authenticateUser();
    }

    @Override
    public void networkIsUnreachable(@NonNull Reachability reachability) {
        log.d(LOG_TAG, "no data connection");
    }

    @Override
    public synchronized void releaseResources() {
        log.d(LOG_TAG, "releaseResources.called");
        mAuthRequestPosted = false;
        mAuthProcedureInitialised = false;
        mIsAnonymousAuth = false;
    }

    @Override public Constants.AuthResponseStage getAuthResponseStage() {
        return mAuthResponseStage;
    }

    @Override
    public void setAuthResponseStage(final Constants.AuthResponseStage authResponseStage) {
        mAuthResponseStage = authResponseStage;
    }

    public void updateProvisionedSettings() {
        log.d(LOG_TAG, "updateProvisionedSettings()");
        // Sets the app.state setting to 1.
        settingsDatabaseWrapper.setSettingAsInt("app.state", 1);
    }

    public GuiCallback<SnsAuthToken> initCallback() {

        log.d(LOG_TAG, "initCallback()");
        // A fresh instance on each call, so every procedure gets its own callback object.
        return new AuthenticationHelperCallback();
    }

    /**
     * Valid only if the saved config app version equals the current one and the global config, the
     * local config and the SNC config all exist. Global and local each pass with either a file or
     * a stored preference; the SNC config needs its file. Checks stop at the first failure, so
     * saved 100 against current 101 returns false without touching files.
     */
    public boolean isConfigFilesValidForOfflineMode() {
        long savedConfigAppVersion = mPreferenceManager.readClientConfigAppVersion();
        long currentAppVersion = mPackageNameHelper.getAppVersion();
        boolean isConfigFilesValidForOfflineMode = true;

        if (savedConfigAppVersion != currentAppVersion) {
            log.d(LOG_TAG,
                    "not equal, savedConfigAppVersion: %d, currentAppVersion: %d", savedConfigAppVersion, currentAppVersion);
            isConfigFilesValidForOfflineMode = false;
        } else if (!mFileFactory.create(mDataStorage.getFileCarrier()).exists() && !mApiConfigManager.isConfigPreferenceExist("global_config_store")) {
            log.d(LOG_TAG, "no global exist");
            isConfigFilesValidForOfflineMode = false;
        } else if (!mFileFactory.create(mDataStorage.getFileConfig()).exists() && !mApiConfigManager.isConfigPreferenceExist("local_config_store")) {
            log.d(LOG_TAG, "no local config exist ");
            isConfigFilesValidForOfflineMode = false;
        } else if (!mFileFactory.create(mDataStorage.getFileSncConfig()).exists()) {
            log.d(LOG_TAG, "no snc config");
            isConfigFilesValidForOfflineMode = false;
        } else {
            log.d(LOG_TAG, "all good, offline mode!");
        }
        return isConfigFilesValidForOfflineMode;
    }

    /**
     * The stage defaults to ALL_BLOCKED on first use and becomes OFFLINE_MODE_ONLY when it is not
     * ALL_PASS and the configs are valid. A request is queued if the caller reports an earlier
     * success or the stage is not ALL_PASS, so stage ALL_PASS with false returns false.
     */
    public boolean authentication(boolean isAuthSucceededEarlier) {
        appVersionManager.checkVersionChanges();
        mAuthProcedureInitialised = true;

        if (mAuthResponseStage == null) {
            mAuthResponseStage = Constants.AuthResponseStage.ALL_BLOCKED;
        }

        mCallback = initCallback();

        if (Constants.AuthResponseStage.ALL_PASS != mAuthResponseStage && isConfigFilesValidForOfflineMode()) {
            mAuthResponseStage = Constants.AuthResponseStage.OFFLINE_MODE_ONLY;
        }

        boolean isAuthRequestQueued = false;
        if (isAuthSucceededEarlier || Constants.AuthResponseStage.ALL_PASS != mAuthResponseStage) {
            // WiFi and cellular both post at once. With no network, the reachability callback and
            // the 200 ms retry race, and whichever runs second is stopped by mAuthRequestPosted.
            // All three branches report the request as queued.
            if (reachability.isReachable("WiFi")) {
                authenticateUser();
            } else if (reachability.isReachable("Cellular")) {
                authenticateUser();
            } else {
                reachability.register(AuthenticationHelperImpl.this);
                mIsRegistered = true;
                mHandler.postDelayed(mAuthCallback, CONNECTION_TIMEOUT);
            }
            isAuthRequestQueued = true;
        } else {
            log.d(LOG_TAG, "no need for auth, mAuthResponseStage: %s, flag isAuthSucceededEarlier: %b", mAuthResponseStage,
                    isAuthSucceededEarlier);
        }

        return isAuthRequestQueued;
    }

    /**
     * Synchronized on the same monitor as authenticateUser, which is reentrant, so the whole setup
     * runs without interleaving with releaseResources.
     */
    @Override
    public synchronized boolean completeAuthentication(boolean isAuthSucceededEarlier) {
        return authentication(isAuthSucceededEarlier);
    }

    /**
     * onAuthSuccess runs first, and a returning user makes isAuthSucceededEarlier true, so a
     * request is always queued for them.
     */
    @Override
    public boolean authenticate(@NonNull final String lcid, @NonNull final String refreshToken) {
        return completeAuthentication(onAuthSuccess(lcid, refreshToken, null));
    }
}
