/*
 * Reads a stored GUID from app-private shared preferences, and on first use generates one and
 * stores it. Later instances in the same install therefore report the same id, always under the
 * GUID provider with ad-tracking limit off.
 */
package com.elmetor.analytics.clientid;

import android.content.Context;
import android.content.SharedPreferences;

import com.elmetor.analytics.clientid.constant.Constants;
import com.elmetor.analytics.framework.utility.Utility;

/**
 * A random GUID made once per install and kept, as client id of last resort.
 */
public class GUIDClientID implements IClientID {

    private static final String PREFS = "com.elmetor.analytics.clientid";
    private static final String KEY_GUID = "guid";

    private final ClientId clientId;

    public GUIDClientID(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String guid = prefs.getString(KEY_GUID, null);
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so an instance created right after this one reads the same GUID.
        if (guid == null) {
            guid = Utility.generateGuid();
            prefs.edit().putString(KEY_GUID, guid).apply();
        }
        clientId = new ClientId(guid, Constants.ClientIdProviders.PROVIDER_GUID.value, false);
    }

    @Override
    public ClientId getClientId() {
        return clientId;
    }
}
