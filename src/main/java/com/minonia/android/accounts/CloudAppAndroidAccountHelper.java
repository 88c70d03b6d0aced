/*
 * Extends the account helper with a listing of account names of a fixed type and with two removal
 * paths. removeAndResetCloudAccount attaches an AccountRemoveCallBack built from the given flag,
 * so app reset markers are written once removal completes. removeCloudAccountIfExists removes the
 * account with no callback and so writes nothing.
 */
package com.minonia.android.accounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.res.Resources;

import com.minonia.android.util.Log;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CloudAppAndroidAccountHelper extends AndroidAccountHelper {

    private final AccountRemoveCallBack.Factory accountRemoveCallBackFactory;

    @Inject
    public CloudAppAndroidAccountHelper(final Log log,
                                        final Resources resources,
                                        final AccountManager accountManager,
                                        final AccountRemoveCallBack.Factory accountRemoveCallBackFactory) {
        super(log, resources, accountManager);
        this.accountRemoveCallBackFactory = accountRemoveCallBackFactory;
    }

    public List<String> getGoogleAccount() {
        List<String> googleAccounts = new ArrayList<>();
        // Calls AccountManager directly rather than the inherited getAccountsByType, so a runtime
        // exception here propagates instead of being logged.
        Account[] allAccounts = accountManager.getAccountsByType("com.google");
        for (Account account : allAccounts) {
           googleAccounts.add(account.name);
       }
        return googleAccounts;
    }

    public void removeAndResetCloudAccount(final String nabResetFlag) {
        removeCloudAccount(
                getAccount(), accountRemoveCallBackFactory.create(nabResetFlag), null);
    }

    public boolean removeCloudAccountIfExists() {
        // Checks by account type only, then removes the account named in resources; true means
        // removal was requested, not that it finished.
        if (isCloudAccountExists()) {
            removeCloudAccount();
            return true;
        }
        return false;
    }
}
