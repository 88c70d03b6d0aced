/*
 * Makes the shared PrefsEncryptor derive its key during initialize, so encrypted preferences can
 * be read and written afterwards; its other lifecycle callbacks do nothing.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrivio.stp.component.Component;

/**
 * SDK component that loads the preferences encryption key on initialization.
 */
final class SdkComponent2 implements Component {

    private Context context;

    public SdkComponent2(Context context) {
        // Keeps the application context for the later loadKey call.
        this.context = context.getApplicationContext();
    }

    @NonNull
    @Override
    public String getName() {
        return "";
    }

    @Override
    public void initialize() {
        PrefsEncryptor encryptor = PrefsEncryptor.getInstance();
        encryptor.loadKey(context);
    }

    @Override
    public void reset() {
    }

    @Override
    public void onConfigurationChanged() {
    }

    @Override
    public void onLowMemory() {
    }
}
