/*
 * Relays SDK initialization and notification updates through broadcasts scoped to this app. The
 * constructor registers the receiver for an init action and an update action, both prefixed with
 * the package name. scheduleInit serializes the client, notification and SDK configs to JSON and
 * broadcasts them five seconds later. onReceive parses them back and calls HydraSdk.init or
 * HydraSdk.updateNotification. lastCount is shared by scheduleInit and onReceive, and init runs
 * only for a count greater than it.
 */
package com.anchorfree.hydrasdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.anchorfree.hydrasdk.api.ClientInfo;
import com.anchorfree.hydrasdk.utils.HydraLogger;
import com.anchorfree.hydrasdk.vpnservice.connectivity.NotificationConfig;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

public class SDKInitBroadcast extends BroadcastReceiver {

    private static final HydraLogger log = HydraLogger.create("SDKInitBroadcast");
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Count last recorded by scheduleInit. It starts at 0, so an init broadcast without the count
     * extra (read as 0) never triggers init.
     */
    private int lastCount = 0;

    public SDKInitBroadcast(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(getInitAction(context));
        filter.addAction(getUpdateAction(context));
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps do
        // not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    private String getInitAction(Context context) {
        return String.format("%s.sdk.action.init", context.getPackageName());
    }

    private String getUpdateAction(Context context) {
        return String.format("%s.sdk.action.update", context.getPackageName());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (getInitAction(context).equals(intent.getAction())) {
            try {
                Gson gson = new Gson();
                ClientInfo clientInfo = gson.fromJson(intent.getStringExtra("extra:client"), ClientInfo.class);
                NotificationConfig notificationConfig = gson.fromJson(intent.getStringExtra("extra:notification"), NotificationConfig.class);
                HydraSDKConfig sdkConfig = gson.fromJson(intent.getStringExtra("extra:sdk"), HydraSDKConfig.class);
                int count = intent.getIntExtra("extra:count", 0);
                // Example: after scheduleInit with count 2, a broadcast carrying 3 runs init,
                // while the delayed broadcast that this call sends, carrying 2, is skipped.
                if (count > lastCount) {
                    HydraSdk.init(context, clientInfo, notificationConfig, sdkConfig, true, count);
                }
            } catch (Throwable e) {
                log.error(e);
            }
        } else if (getUpdateAction(context).equals(intent.getAction())) {
            Gson gson = new Gson();
            NotificationConfig notificationConfig = gson.fromJson(intent.getStringExtra("extra:notification"), NotificationConfig.class);
            HydraSdk.updateNotification(notificationConfig);
        }
    }

    public void scheduleInit(final Context context, final ClientInfo clientInfo, final NotificationConfig notificationConfig, final HydraSDKConfig hydraSdkConfig, final int count) {
        // Recorded before posting, so an init broadcast with an equal or lower count that arrives
        // meanwhile is ignored by onReceive.
        lastCount = count;
        // The handler uses the main looper. The intent is built and sent only once the five-second
        // delay has elapsed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getInitAction(context));
                Gson gson = new Gson();
                intent.putExtra("extra:client", gson.toJson(clientInfo));
                intent.putExtra("extra:notification", gson.toJson(notificationConfig));
                intent.putExtra("extra:sdk", gson.toJson(hydraSdkConfig));
                intent.putExtra("extra:count", count);
                context.sendBroadcast(intent);
            }
        }, TimeUnit.SECONDS.toMillis(5L));

    }
}
