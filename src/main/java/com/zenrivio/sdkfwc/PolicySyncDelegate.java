/*
 * Forwards syncPolicy to the PolicySync that the framework has registered under PolicySync.NAME,
 * resolved once when the delegate is built.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrivio.stp.framework.Delegable;
import com.zenrivio.stp.framework.Framework;

public class PolicySyncDelegate implements PolicySync {
    private final Context mContext;
    private final PolicySync mImpl;

    public PolicySyncDelegate(@NonNull Context context) {
        mContext = context.getApplicationContext();
        final Delegable delegable = Framework.getInstance(context).getService(PolicySync.NAME);
        // If no service is registered, or it is not a PolicySync, mImpl stays null and syncPolicy
        // does nothing.
        if (delegable instanceof PolicySync) {
            mImpl = (PolicySync) delegable;
        } else {
            mImpl = null;
        }
    }

    @Override
    public void syncPolicy() {
        if (mImpl != null) {
            mImpl.syncPolicy();
        }
    }

}
