/*
 * Ensures a persistent instance ID exists, creating and saving a random UUID only when
 * InstanceIdStorage holds none.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.android.debug.McLog;

import app.util.StringHashes;

import java.util.UUID;

final class InstanceIdInitializer {

    public static void ensureInstanceId(Context context) {
        // An empty result covers both a missing and a blank value, so an existing non-empty ID is
        // never replaced.
        if (TextUtils.isEmpty(InstanceIdStorage.getInstanceId(context))) {
            String id = UUID.randomUUID().toString();
            McLog.INSTANCE.d("PlatformStorage", StringHashes.concat("Created UUID as instance ID : ", id));
            InstanceIdStorage.setInstanceId(context, id);
        }
    }
}
