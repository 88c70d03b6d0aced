/*
 * Copies every entry under the java.util.prefs user node sa.license into EncryptedSharedPrefs,
 * then writes the config's product name and version through SaLicense. A BackingStoreException
 * while listing keys is logged and also skips the product info update.
 */
package com.zenrivio.sdk.wp.core.storage;

import android.content.Context;

import com.zenrivio.android.debug.McLog;

import java.util.Arrays;
import java.util.Iterator;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class SAConfigurationModule {

    private static final String TAG = "SAConfigurationModule";
    private static final String MODULE_NODE = "sa.license";

    public static void getSdkConfig(Context context, SAConfig saConfig) {
        try {
            // node() creates the node when it is absent, so on a fresh device the loop sees no
            // keys and only the product info is written.
            Preferences preferences = Preferences.userRoot().node(MODULE_NODE);
            Iterator i = Arrays.stream(preferences.keys()).iterator();
            while (i.hasNext()) {
                String key = (String) i.next();
                String value = preferences.get(key, "");
                // Values may hold shared keys, so only the key is logged
                McLog.INSTANCE.d(TAG, "sdk configs: "+ key);
                EncryptedSharedPrefs.getInstance(context).putString(key, value);
            }
            SaLicense.updateProductInfoForNewFlow(context, saConfig);
        }catch (BackingStoreException ex){
            McLog.INSTANCE.d(TAG, ex,"Exception while reading storing config keys");
        }
    }
}
