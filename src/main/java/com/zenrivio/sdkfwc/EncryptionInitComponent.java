/*
 * Component whose initialize step prepares the key of the shared SettingsEncryptor from the
 * application context; its other callbacks do nothing.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrivio.stp.component.Component;

final class EncryptionInitComponent implements Component {

    private final Context appContext;

    public EncryptionInitComponent(Context context) {
        appContext = context.getApplicationContext();
    }

    @NonNull
    @Override
    public final String getName() {
        return "";
    }

    @Override
    public final void initialize() {
        // Until initKey derives a key, the singleton's encode and decode throw StorageException,
        // so encrypted settings cannot be read or written before this runs.
        SettingsEncryptor encryptor = SettingsEncryptor.getInstance();
        encryptor.initKey(appContext);
    }

    @Override
    public final void onLowMemory() {

    }

    @Override
    public final void reset() {

    }

    @Override
    public final void onConfigurationChanged() {

    }
}
