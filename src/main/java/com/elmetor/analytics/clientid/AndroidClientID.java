/*
 * Reads the Android id once, in the constructor, and then always reports it with the ANDROID_ID
 * provider and ad-tracking limit off.
 */
package com.elmetor.analytics.clientid;

import android.content.Context;
import android.provider.Settings;

import com.elmetor.analytics.clientid.constant.Constants;

/**
 * The device's Android id (Settings.Secure.ANDROID_ID) as client id.
 */
public class AndroidClientID implements IClientID {

    private final ClientId clientId;

    public AndroidClientID(Context context) {
        // A null context gives a ClientId with a null id rather than an exception.
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        clientId = new ClientId(id, Constants.ClientIdProviders.PROVIDER_ANDROID_ID.value, false);
    }

    @Override
    public ClientId getClientId() {
        return clientId;
    }
}
