package com.ixsarix.core;

import android.app.job.JobParameters;
import android.content.Context;

import com.zenrivio.commandService.CommandJobServiceBase;
import com.ixsarix.dataStorage.DataStorage;

/**
 * Asks the server for the subscription state of the account; the answer is applied by the
 * subscription command the server sends back.
 */
public class SubscriptionChecker extends ServerCheck {
    public SubscriptionChecker(DataStorage storage, Context context, CommandJobServiceBase service, JobParameters params) {
        super(storage, context, service, params);
    }

    public SubscriptionChecker(DataStorage storage, Context context, WSCommandCallback callback) {
        super(storage, context, callback);
    }

    @Override
    protected String token() {
        return "SUB";
    }

    /** Starts a check unless one ran in the last day; forced checks always run. */
    public static void checkSubscription(Context context, boolean force) {
        android.content.SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("ws_subscription_check", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        if (!force && now - prefs.getLong("last_check", 0L) < 24L * 60 * 60 * 1000) {
            return;
        }
        prefs.edit().putLong("last_check", now).apply();
        new SubscriptionChecker(DataStorage.getInstance(context), context, (WSCommandCallback) null).start();
    }
}
