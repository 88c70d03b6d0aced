/*
 * Cloud-app variant of the authentication helper that adds steps around the inherited
 * authentication flow. authentication() runs the base flow and then marks the application state as
 * running. The success callback registers notifier and policy handling before the base success
 * handling, and online or network-error signals are routed to the offline mode manager. The super*
 * wrapper methods isolate each inherited call so tests can stub the base behaviour, and
 * refreshUsage() is skipped while a mandatory upgrade is enforced.
 */
package com.bridato.syncdrive.android.model.auth;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.bridato.syncdrive.android.model.configuration.ApplicationState;
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.sng.resp.SnsAuthToken;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AuthenticationCompletionCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.UserEndPoint;
import com.bridato.syncdrive.android.model.gui.nativeintegration.OfflineModeManager;
import com.bridato.syncdrive.android.model.util.AppVersionManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.authentication.atp.AtpHelper;
import com.minonia.android.features.notifier.NotifierHandlerActions;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.java.io.FileFactory;
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage;
import com.minonia.nab.sync.NabSyncManager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CloudAppAuthenticationHelperImpl extends AuthenticationHelperImpl implements CloudAppAuthenticationHelper {

    /**
     * The same object is passed to the superclass as its ApiConfigManager. It is kept here under
     * its subtype for the setApplicationState and shouldEnforceMandatoryUpgrade calls.
     */
    private final CloudAppApiConfigManager cloudAppApiConfigManager;
    private final NotifierHandlerActions notifierHandlerActions;
    private final OfflineModeManager mOfflineModeManager;

    @Inject
    public CloudAppAuthenticationHelperImpl(Log log, Context context, AtpHelper atpHelper,
            AuthenticationStorage authenticationStorage, TextUtils textUtils,
            AnalyticsService analyticsService, NabSyncManager nabSyncManager,
            PackageNameHelper packageNameHelper, UserEndPoint userEndPoint,
            CloudAppApiConfigManager cloudAppApiConfigManager, Reachability reachability,
            PreferenceManager preferenceManager, DataStorage dataStorage, FileFactory fileFactory,
            OfflineModeManager offlineModeManager,UsageHelper usageHelper,VaultSyncManager vaultSyncManager,
            AuthenticationCallback authenticationCallback, AppVersionManager appVersionManager, NotifierHandlerActions notifierHandlerActions,
            OnboardingAuthPreference onboardingAuthPreference, SettingsDatabaseWrapper settingsDatabaseWrapper) {
        super(log, context, atpHelper, authenticationStorage, textUtils, analyticsService,
                nabSyncManager, packageNameHelper, userEndPoint, cloudAppApiConfigManager,
                reachability, preferenceManager, dataStorage, fileFactory,usageHelper,vaultSyncManager,
                authenticationCallback, appVersionManager, onboardingAuthPreference, settingsDatabaseWrapper);
        this.cloudAppApiConfigManager = cloudAppApiConfigManager;
        this.notifierHandlerActions = notifierHandlerActions;
        this.mOfflineModeManager = offlineModeManager;
    }

    @Override
    public boolean authentication(boolean showDialog) {
        // The base flow runs first, and the state is set to RUNNING afterward whatever it returns.
        // If super.authentication throws instead of returning, the state is left unchanged.
        boolean isAuthenticationRequired = superAuthenticate(showDialog);
        cloudAppApiConfigManager.setApplicationState(ApplicationState.RUNNING);
        return isAuthenticationRequired;

    }

    /**
     * Public so tests can override or spy on it and check authentication() without running the
     * inherited flow.
     */
    @VisibleForTesting
    @ExcludeNotGeneratedFromCodeCoverage
    public boolean superAuthenticate(boolean showDialog) {
        return super.authentication(showDialog);
    }

    @Override
    public GuiCallback<SnsAuthToken> initCallback() {
        // Creates a new callback object on each call. Because the inner class is non-static, each
        // callback is bound to this helper instance.
        return new CloudAppAuthenticationHelperCallback();
    }

    @Override
    public boolean isAuthInProcessing() {
        // Reads the inherited field directly, so the result is whatever the superclass last wrote;
        // there is no synchronisation here.
        return mAuthProcedureInitialised;
    }

    @Override
    public boolean isAppOnceOnline() {
        return mAppOnceOnline;
    }

    @Override
    public boolean isLastLoginNullException() {
        return mIsLastLoginNullException;
    }

    @Override
    public void setAnonymousAuth(boolean isAnonymousAuth) {
        this.mIsAnonymousAuth = isAnonymousAuth;
    }

    @Override
    public void setLastLoginNullException(boolean isLastLoginNullException) {
        this.mIsLastLoginNullException = isLastLoginNullException;
    }

    @Override
    public boolean completeAuthenticationSynchronously(boolean login, @NonNull
        AuthenticationCompletionCallback callback) {
        // The callback is stored in the inherited field before completeAuthentication runs, so it
        // is already in place during that call. It replaces any earlier callback and is not
        // cleared afterward.
        authenticationCompletionCallback = callback;
        return completeAuthentication(login);
    }

    @VisibleForTesting
    public class CloudAppAuthenticationHelperCallback extends AuthenticationHelperCallback {

        @Override
        public void onSuccess(SnsAuthToken token) {
            // Notifier and policy registration happen before the base success handling, so they
            // still run even if that handling throws. Moving them after it would make them depend
            // on it succeeding.
            notifierHandlerActions.registerNotifierNeeded();
            notifierHandlerActions.registerPolicies();
            superOnSuccess(token);
        }

        @ExcludeNotGeneratedFromCodeCoverage
        @VisibleForTesting
        public void superOnSuccess(SnsAuthToken token) {
            super.onSuccess(token);
        }

        @Override
        public void setAppOnline() {
            // Online and network-error signals go to the offline mode manager without calling the
            // superclass versions.
            mOfflineModeManager.setAppOnline();
        }

        @Override
        public void setNetworkError(Exception failException) {
            mOfflineModeManager.setNetworkError(failException);
        }
    }

    @Override
    public void refreshUsage() {
        // While the config manager enforces a mandatory upgrade, the usage refresh is skipped
        // entirely. Otherwise the inherited refresh runs through the stubbable wrapper.
        if(!cloudAppApiConfigManager.shouldEnforceMandatoryUpgrade()) {
            superRefreshUsage();
        }
    }

    @ExcludeNotGeneratedFromCodeCoverage
    public void superRefreshUsage() {
        super.refreshUsage();
    }
}
