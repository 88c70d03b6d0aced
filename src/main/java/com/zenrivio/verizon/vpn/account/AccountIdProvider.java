package com.zenrivio.verizon.vpn.account;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.wsstorage.StorageSettings;

/**
 * The carrier account id the partner VPN signs in with (the one the registration stored), or null
 * when there is none.
 */
public class AccountIdProvider {

    private final Context context;

    public AccountIdProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public String getAccountId() {
        String accountId = StorageSettings.getInstance(context).getAccountId();
        return TextUtils.isEmpty(accountId) ? null : accountId;
    }
}
