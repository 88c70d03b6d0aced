/*
 * Provider registered as "provider.user" that answers "user_id" with the stored instance ID and
 * "user_accepted_eula" with the activation state, delegating every other key to BaseProvider.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrivio.stp.enabler.activation.SdkActivationDelegate;
import com.zenrivio.stp.provider.BaseProvider;

final class UserProvider extends BaseProvider {

    private final Context appContext;

    public UserProvider(Context context) {
        appContext = context.getApplicationContext();
    }

    @NonNull
    @Override
    public final String getName() {
        return "provider.user";
    }

    @Override
    public final boolean contains(String key) {
        return key.equals("user_accepted_eula")
                || key.equals("user_id");
    }

    @Override
    public final String getString(String key, String def) {
        if (key.equals("user_id")) {
            // Returns an empty string until an instance ID has been stored, and ignores the
            // supplied default.
            return InstanceIdStorage.getInstanceId(appContext);
        }

        return super.getString(key, def);
    }

    @Override
    public final boolean getBoolean(String key, boolean def) {
        if (key.equals("user_accepted_eula")) {
            SdkActivationDelegate delegate = new SdkActivationDelegate(appContext);
            // EULA acceptance is reported as the activation state from a fresh delegate, ignoring
            // the supplied default.
            return delegate.isActivated();
        }

        return super.getBoolean(key, def);
    }
}
