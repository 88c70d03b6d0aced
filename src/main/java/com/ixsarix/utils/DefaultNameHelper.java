package com.ixsarix.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * The name used for the user where none was entered: the device's first Google account, else the
 * device's model name.
 */
public final class DefaultNameHelper {
    private DefaultNameHelper() {
    }

    public static String getDefaultName(Context context) {
        try {
            Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
            if (accounts != null && accounts.length > 0 && !TextUtils.isEmpty(accounts[0].name)) {
                return accounts[0].name;
            }
        } catch (SecurityException e) {
            // no permission to read the accounts: fall back to the model name
        }
        return Build.MODEL;
    }

    /** The e-mail address of the device's first Google account; "" when there is none to read. */
    public static String getDefaultEmail(Context context) {
        try {
            Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
            if (accounts != null) {
                for (Account account : accounts) {
                    if (account.name != null && android.util.Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) {
                        return account.name;
                    }
                }
            }
        } catch (SecurityException e) {
            // no permission to read the accounts
        }
        return "";
    }
}
