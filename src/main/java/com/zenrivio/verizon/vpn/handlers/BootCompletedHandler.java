package com.zenrivio.verizon.vpn.handlers;

import android.content.Context;
import android.os.Build;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.verizon.vpn.services.jobScheduler.ConnectivityJobScheduler;
import com.zenrivio.verizon.vpn.services.networkLogClearScheduler.NetworkLogClearScheduler;
import com.zenrivio.wsstorage.MSSComponentConfig;

/**
 * After a boot the scheduled Safe Wi-Fi jobs are gone; this schedules them again when the feature
 * is enabled, as the Safe Wi-Fi screen does.
 */
public class BootCompletedHandler {
    private static final String TAG = BootCompletedHandler.class.getSimpleName();

    private final Context context;

    public BootCompletedHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    public void handle() {
        if (!MSSComponentConfig.ESAFE_WIFI.isEnabled(context)) {
            Logger.d(TAG, "Safe Wi-Fi disabled, nothing to schedule");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            new ConnectivityJobScheduler().schedule(context);
            new NetworkLogClearScheduler().schedule(context);
        }
    }
}
