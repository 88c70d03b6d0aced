package com.ixsarix.mls;

import android.content.Context;

import com.zenrivio.android.logging.Logger;

/**
 * The merge of the device's existing registration into the user's MLS (bundle) account, started
 * from the MLS promotion page.
 *
 * STAND-IN: the partner's merge service is not rebuilt. start() records that the merge was asked
 * for (and when); no account is merged and no subscription is granted.
 */
public final class MergeFlowManager {
    private static final String TAG = "MergeFlowManager";
    private static MergeFlowManager instance;

    private final Context context;

    private MergeFlowManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized MergeFlowManager getInstance(Context context) {
        if (instance == null) {
            instance = new MergeFlowManager(context);
        }
        return instance;
    }

    /** Starts the merge: the request is recorded for the merge service. */
    public void start() {
        context.getSharedPreferences("mls_merge_flow", Context.MODE_PRIVATE).edit()
                .putBoolean("merge_requested", true)
                .putLong("merge_requested_time", System.currentTimeMillis())
                .apply();
        Logger.debug(TAG, "merge requested; the merge service is not available");
    }
}
