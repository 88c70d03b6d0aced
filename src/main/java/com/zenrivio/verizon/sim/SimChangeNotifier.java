package com.zenrivio.verizon.sim;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.quavevex.suite.R;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.verizon.notifications.helpers.VZNotificationChannel;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * On a SIM state change (with the SIM check on) compares the SIM's subscriber id with the last one
 * stored; a different SIM is reported with a notification and becomes the stored one.
 */
public class SimChangeNotifier {

    private static final String TAG = SimChangeNotifier.class.getSimpleName();
    private static final int NOTIFICATION_ID = 50106;

    private final Context context;

    public SimChangeNotifier(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private String readImsi() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY ? tm.getSubscriberId() : null;
        } catch (SecurityException e) {
            Logger.d(TAG, "No permission to read the SIM");
            return null;
        }
    }

    public void execute() {
        StorageSettings settings = StorageSettings.getInstance(context);
        if (!settings.isSimCheckEnabled()) {
            return;
        }
        String imsi = readImsi();
        if (TextUtils.isEmpty(imsi)) {
            return;
        }
        String last = settings.getLastImsi();
        if (!imsi.equals(last)) {
            settings.setLastImsi(imsi);
            if (!TextUtils.isEmpty(last)) {
                Logger.d(TAG, "SIM changed");
                notifySimChanged();
            }
        }
    }

    private void notifySimChanged() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        String channelId = VZNotificationChannel.GENERAL.getChannelId();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    VZNotificationChannel.GENERAL.getChannelName(), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = QuaveVexIntents.SHOW_SPLASH.createIntent(context);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String text = context.getString(R.string.vzw_sim_change_ntf_text);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_as_ntf)
                .setContentTitle(context.getString(R.string.vzw_sim_change_ntf_title))
                .setContentText(text)
                .setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
