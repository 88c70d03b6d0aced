/*
 * Resolves EULA mandatoriness: a policy-pushed preference wins, otherwise configuration, otherwise
 * true.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

public class ActivationStorageManager {
    public static Boolean isEulaMandatory(Context context) {
        return ActivationPreferences.isEulaMandatory(context, ActivationConfig.isEulaMandatory(context));
    }
}
