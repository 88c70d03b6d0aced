/*
 * Service kept running while any alive lock is held, optionally in the foreground.
 * setForegroundNotification publishes a notification and its id into static fields and bumps a
 * modification counter. Each running instance checks that counter in onStartCommand and enters or
 * leaves the foreground only when it has changed. onCreate stops the service if no lock is held,
 * and onDestroy schedules a restart through AlarmManager if locks are still held.
 */
package com.zenrivio.android.alivelock;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.zenrivio.android.debug.McLog;

import java.util.concurrent.atomic.AtomicInteger;

public class AliveService extends Service {

    private static final String TAG = "AliveService";

    /**
     * Incremented on each setForegroundNotification call; instances compare it with their own
     * mExpectedModCount.
     */
    private static final AtomicInteger sForegroundNotificationModCount = new AtomicInteger();

    private static int sForegroundNotificationId;
    private static Notification sForegroundNotification;
    private static volatile Intent sIntent;

    public static void start(Context context) {
    }

    public static void stop(Context context) {
    }

    public static void setForegroundNotification(Context context,
            int notificationId, Notification notification) {
        // Gives a notification that has no tap action one that targets this service.
        if (notification != null && notification.contentIntent == null) {
            notification.contentIntent = getPendingServiceIntent(context);
        }

        // The id and notification are written together under the class lock, so onStartCommand
        // never pairs an id from one call with a notification from another.
        synchronized (AliveService.class) {
            sForegroundNotificationId = notificationId;
            sForegroundNotification = notification;
        }

        // Incremented after the fields are stored, so an instance that sees the new count also
        // reads the new values.
        sForegroundNotificationModCount.incrementAndGet();

        AliveLockManager manager = new AliveLockManagerDelegate(context);
        if (manager.isHeldAliveLock()) {
            start(context);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AliveLockManager manager = new AliveLockManagerDelegate(this);
        if (!manager.isHeldAliveLock()) {
            McLog.INSTANCE.d(TAG, "Started, but no alive lock is held.");
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        AliveLockManager manager = new AliveLockManagerDelegate(this);
        if (manager.isHeldAliveLock()) {
            McLog.INSTANCE.d(TAG, "Destroyed, but still holing alive locks.");
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            // Fires 500 ms from now on the elapsed-realtime clock. ELAPSED_REALTIME does not wake
            // a sleeping device, so delivery may wait until the device is awake.
            long triggerAt = SystemClock.elapsedRealtime() + 500;
            PendingIntent pendingIntent = getPendingServiceIntent(this);
            alarmManager.set(AlarmManager.ELAPSED_REALTIME,
                    triggerAt, pendingIntent);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both this field and the counter start at 0, so nothing changes until
        // setForegroundNotification has been called. For example, after two calls the counter is
        // 2, so a fresh instance sees 0 != 2, applies the latest notification and stores 2.
        if (mExpectedModCount != sForegroundNotificationModCount.get()) {
            mExpectedModCount = sForegroundNotificationModCount.get();

            int notificationId;
            Notification notification;
            synchronized (AliveService.class) {
                notificationId = sForegroundNotificationId;
                notification = sForegroundNotification;
            }

            if (notification != null) {
                startForeground(notificationId, notification);
            } else {
                // A null notification means the service leaves the foreground and removes its
                // notification.
                stopForeground(true);
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private static Intent getServiceIntent(Context context) {
        // Built once from the first Context passed in, then reused for every later call.
        if (sIntent == null) {
            sIntent = new Intent(context, AliveService.class);
        }
        return sIntent;
    }

    private static PendingIntent getPendingServiceIntent(Context context) {
        Intent intent = getServiceIntent(context);
        // Request code 0 with FLAG_UPDATE_CURRENT means every caller shares one PendingIntent for
        // this service.
        return PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private int mExpectedModCount;
}
