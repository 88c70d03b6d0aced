package com.zenrivio.android.security.store;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Hands out the one {@link MMSSecureKeyStore} of the process, built on first use from the
 * application context.
 */
public final class MMSSecureKeyStoreFactory {

    private static volatile MMSSecureKeyStore sKeyStore;

    private MMSSecureKeyStoreFactory() {
    }

    @NonNull
    public static MMSSecureKeyStore getKeyStore(@NonNull Context context) {
        MMSSecureKeyStore keyStore = sKeyStore;
        if (keyStore == null) {
            synchronized (MMSSecureKeyStoreFactory.class) {
                keyStore = sKeyStore;
                if (keyStore == null) {
                    keyStore = new MMSSecureKeyStore(context.getApplicationContext());
                    sKeyStore = keyStore;
                }
            }
        }
        return keyStore;
    }
}
