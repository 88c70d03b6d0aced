/*
 * Exposes an account authenticator to the Android account manager for this app's account type. The
 * binder is built in onCreate, or lazily in onBind, and is only returned for the authenticator
 * bind action. The inner authenticator answers system requests with fixed results: requests to add
 * accounts or hand out auth tokens come back as unsupported-operation errors, feature checks
 * report false, and account removal is allowed after the account's sync settings are updated. It
 * reads the service's injected log, name helper and account helper, and checks each for null
 * before use.
 */
package com.bridato.syncdrive.android.model.nab;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl;
import com.bridato.syncdrive.android.model.util.PackageSignatureHelper;
import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.common.injection.InjectedService;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.nab.sync.NabSyncManager;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Bound by the system account manager for the application's account type. The account is created
 * by the application itself, so adding another one from the system settings is refused, and
 * auth tokens are not handed out to other applications.
 */
public class AccountAuthenticatorService extends InjectedService {

    private static final String LOG_TAG = "AccountAuthenticatorService";

    @Inject
    Log mLog;

    @Inject
    PackageNameHelper mPackageNameHelper;

    @Inject
    Provider<PackageSignatureHelper> mPackageSignatureHelperProvider;

    @Inject
    AndroidAccountHelper androidAccountHelper;

    @Inject
    NabSyncManager nabSyncManager;

    @Inject
    PreferencesEndPointImpl preferencesEndPointImpl;

    @Inject
    UsageManager usageManager;

    private Authenticator authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        // One authenticator per service instance; its binder is what the account manager talks to.
        authenticator = new Authenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Any other bind action gets null, so the service hands out no binder for anything but
        // authentication.
        if (intent != null && AccountManager.ACTION_AUTHENTICATOR_INTENT.equals(intent.getAction())) {
            // Creates the authenticator here if none exists yet, so getIBinder is never called on
            // null.
            if (authenticator == null) {
                authenticator = new Authenticator(this);
            }
            return authenticator.getIBinder();
        }
        return null;
    }

    private void log(String message) {
        // Logging is skipped when no log was injected, so a missing log never throws.
        if (mLog != null) {
            mLog.d(LOG_TAG, message);
        }
    }

    /**
     * Non-static so it can read the service's injected helpers and its log method.
     */
    private final class Authenticator extends AbstractAccountAuthenticator {

        Authenticator(Context context) {
            super(context);
        }

        @Override
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle addAccount(AccountAuthenticatorResponse response, String accountType,
                String authTokenType, String[] requiredFeatures, Bundle options) {
            log("addAccount(" + accountType + ")");
            final Bundle result = new Bundle();
            // Returning an error bundle instead of throwing lets the account manager pass the
            // unsupported-operation code and message back to the caller.
            result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION);
            result.putString(AccountManager.KEY_ERROR_MESSAGE, "Accounts are added from the application");
            return result;
        }

        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account,
                Bundle options) {
            return null;
        }

        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account,
                String authTokenType, Bundle options) {
            final Bundle result = new Bundle();
            // Any token type gets the same refusal, whatever account or options are given.
            result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION);
            result.putString(AccountManager.KEY_ERROR_MESSAGE, "Auth tokens are not shared");
            return result;
        }

        @Override
        public String getAuthTokenLabel(String authTokenType) {
            // Falls back to the raw token type string when the name helper was not injected.
            return mPackageNameHelper != null ? mPackageNameHelper.getApplicationName() : authTokenType;
        }

        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account,
                String authTokenType, Bundle options) {
            return null;
        }

        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account,
                String[] features) {
            final Bundle result = new Bundle();
            // False for any feature list, so callers that filter accounts by required features
            // find no match here.
            result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
            return result;
        }

        /**
         * Removing the account from the system settings is allowed; sync for it is switched off
         * first so no sync runs against a vanishing account.
         */
        @Override
        public Bundle getAccountRemovalAllowed(AccountAuthenticatorResponse response, Account account) {
            log("getAccountRemovalAllowed");
            // Removal is still allowed when the helper or the account is null; only the sync
            // update is skipped.
            if (androidAccountHelper != null && account != null) {
                androidAccountHelper.updateSyncSettings(account, 0, false);
            }
            final Bundle result = new Bundle();
            result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true);
            return result;
        }
    }
}
