/*
 * Wraps AccountManager and ContentResolver calls for one app account whose name and type come from
 * string resources. Adding, removing and lookup by type catch exceptions and log them, so those
 * failures surface as false, null or silence instead of throwing. Adding through
 * addCloudAccountIfNeeded also turns on contacts sync for the account; removal leaves sync
 * settings untouched.
 */
package com.minonia.android.accounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.os.Handler;
import android.provider.ContactsContract;

import com.bridato.syncdrive.android.model.R;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AndroidAccountHelper {

    private static final String LOG_TAG = "AndroidAccountHelper";

    private final Log log;

    private final Resources resources;

    protected final AccountManager accountManager;

    @Inject
    public AndroidAccountHelper(final Log log,
                                final Resources resources,
                                final AccountManager accountManager) {
        this.log = log;
        this.resources = resources;
        this.accountManager = accountManager;
    }

    /**
     * Adds the account with no password and no user data. Returns false both when AccountManager
     * refuses the add, for example for a duplicate, and when the caller lacks permission.
     */
    public boolean addCloudAccount(final Account account) {
        try {
            return accountManager.addAccountExplicitly(account, null, null);
        } catch (SecurityException e) {
            log.e(LOG_TAG, "Error in addAccount()", e);
            return false;
        }
    }

    /**
     * Returns true only when no account of the resource type existed and the add succeeded. An
     * existing account of that type, even with another name, yields false and leaves sync settings
     * unchanged.
     */
    public boolean addCloudAccountIfNeeded() {
        if(!isCloudAccountExists()) {
            if (addCloudAccount(getAccount())) {
                enableSyncInSettings(true);
                return true;
            }
        }
        return false;
    }

    public void enableSyncInSettings(boolean state) {
        // true maps to syncable 1 with automatic sync on; false maps to syncable 0 with automatic
        // sync off.
        updateSyncSettings(getAccount(), state ? 1 : 0, state);
    }

    public Account getAccount() {
        return new Account(resources.getString(R.string.nab_account_name),
                resources.getString(R.string.nab_account_type));
    }

    public Account[] getAccountsByType(String type) {
        // Stays null if the lookup throws, so callers must check for null; an empty array means no
        // matching accounts.
        Account[] accounts = null;
        try {
            accounts = accountManager.getAccountsByType(type);
        } catch (RuntimeException e) {
            log.e(LOG_TAG, "Exception while calling getAccountsByType() - ", e);
        }
        return accounts;
    }

    public Account[] getAllAccounts() {
        return accountManager.getAccounts();
    }


    public Account[] getExistingCloudAccounts() {
        return getAccountsByType(resources.getString(R.string.nab_account_type));
    }

    public boolean isCloudAccountExists() {
        Account[] accounts = getExistingCloudAccounts();
        return (accounts != null && accounts.length > 0);
    }

    public void removeCloudAccount() {
        removeCloudAccount(getAccount(), null, null);
    }

    public void removeCloudAccount(Account account, AccountManagerCallback<Boolean> callback, Handler handler) {
        try {
            accountManager.removeAccount(account, callback, handler);
        } catch (SecurityException e) {
            log.e(LOG_TAG, "Error in removeCloudAccount()", e);
        }
    }

    public void updateSyncSettings(Account account, int syncable, boolean enableSync) {
        ContentResolver.setIsSyncable(account, ContactsContract.AUTHORITY, syncable);
        ContentResolver.setSyncAutomatically(account, ContactsContract.AUTHORITY, enableSync);
     }
 }
