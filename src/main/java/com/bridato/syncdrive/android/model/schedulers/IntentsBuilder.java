/*
 * Builds PendingIntents for two notification paths. App-launch intents come straight from
 * AppLaunchIntentFactory. Storage-upgrade intents are broadcasts to
 * StorageUpgradeAlarmBroadcastReceiver that carry a storage-full flag, and they are made through
 * the injected intent factories using the application context.
 */
package com.bridato.syncdrive.android.model.schedulers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.bridato.syncdrive.android.model.util.StorageUpgradeAlarmBroadcastReceiver;
import com.minonia.android.notification.applaunch.AppLaunchIntentFactory;
import com.minonia.mockable.android.app.PendingIntentFactory;
import com.minonia.mockable.android.content.IntentFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class IntentsBuilder {
    /**
     * Every storage broadcast uses this fixed request code, so each call targets the same
     * PendingIntent identity for that receiver.
     */
    public static final int REQUEST_CODE = 234324243;
    private final Context context;
    private final PendingIntentFactory pendingIntentFactory;
    private final IntentFactory intentFactory;
    private final AppLaunchIntentFactory appLaunchIntentFactory;

    @Inject
    public IntentsBuilder(final Context context,
                          final PendingIntentFactory pendingIntentFactory,
                          final IntentFactory intentFactory,
                          final AppLaunchIntentFactory appLaunchIntentFactory) {
        this.context = context;
        this.pendingIntentFactory = pendingIntentFactory;
        this.intentFactory = intentFactory;
        this.appLaunchIntentFactory = appLaunchIntentFactory;
    }

    public PendingIntent createAppLaunchNotificationReceiverIntent() {
        return appLaunchIntentFactory.createAppLaunchReceiverIntent();
    }

    public PendingIntent createPremiumStorageReceiverIntent(final boolean storageIsFull) {
        Intent intent = intentFactory.create(context, StorageUpgradeAlarmBroadcastReceiver.class);
        // The receiver reads the boolean under this key to tell whether storage is already full.
        intent.putExtra("extra_storage_is_full_flag", storageIsFull);
        // FLAG_IMMUTABLE stops whoever receives the PendingIntent from changing its intent or
        // extras.
        return pendingIntentFactory.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
