/*
 * Background service kept running while any sustention lock is held, as reported by
 * SustentionLocker. start2 and stop2 start and stop it with one cached intent. onCreate stops the
 * service right away when no lock is held, and onDestroy schedules a restart 500 ms later through
 * AlarmManager when locks are still held. onStartCommand reapplies the shared foreground
 * notification only when startCount has changed since this instance last checked it.
 */
package com.zenrivio.sustention;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.zenrivio.android.logging.Tracer;
import com.zenrivio.utils.AlarmHelper;

import java.util.concurrent.atomic.AtomicInteger;

public class SustentionService extends Service {

    /**
     * Starts and acquire a background sustention service.
     *
     * @param context an instance of Context.
     */
    public static void start2(Context context) {
        Tracer.debug("SustentionService", "Trying to start SustentionService");
        try {
            context.startService(getServiceIntent(context));
        } catch (Exception e) {
            Tracer.warn("SustentionService", "start()", e);
        }
    }

    /**
     * Releases and stops a background sustention service.
     *
     * @param context an instance of Context.
     */
    public static void stop2(Context context) {
        Tracer.debug("SustentionService", "Trying to stop SustentionService");
        try {
            context.stopService(getServiceIntent(context));
        } catch (Exception e) {
            Tracer.warn("SustentionService", "stop()", e);
        }
    }

    /**
     * The intent is cached in a static field so the same intent serves start, stop and the restart
     * PendingIntent.
     */
    private static Intent getServiceIntent(Context context) {
        if (serviceIntent == null)
            serviceIntent = new Intent(context, SustentionService.class);
        return serviceIntent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SustentionLocker locker = new SustentionLocker(this);
        if (locker.isHeld() == false) {
            Tracer.debug("SustentionService", "Started, but no sustention lock is held.");
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SustentionLocker locker = new SustentionLocker(this);
        if (locker.isHeld()) {
            Tracer.debug("SustentionService", "Destroyed, but still holing sustention locks.");

            // FLAG_ONE_SHOT lets this pending intent be used only once.
            PendingIntent pi = PendingIntent.getService(this, 0, getServiceIntent(this), PendingIntent.FLAG_ONE_SHOT);
            try {
                AlarmManager aman = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                // ELAPSED_REALTIME counts time since boot and does not wake the device; for
                // example, destroyed at 10000 ms after boot, the restart is requested for 10500
                // ms.
                AlarmHelper.set(aman, AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 500L, pi);
            } catch (Exception e) {
                Tracer.warn("SustentionService", "onDestroy()", e);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // lastStartCount starts at 0 in each new instance, so foreground state is reapplied only
        // when startCount differs from the value this instance last saw; while startCount is 0 it
        // is never applied.
        if (lastStartCount != startCount.get()) {
            lastStartCount = startCount.get();
            int id = -1;
            Notification notification = null;
            // The id and notification are read together under the class lock so that they belong
            // to each other.
            synchronized (SustentionService.class) {
                id = SustentionService.foregroundId;
                notification = SustentionService.foregroundNotification;
            }

            // A null notification takes the service out of the foreground and removes its
            // notification, because stopForeground is called with true.
            if (notification != null) 
                startForeground(id, notification);
            else
                stopForeground(true);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private static volatile Intent serviceIntent = null;
    private static final AtomicInteger startCount = new AtomicInteger();

    private static int foregroundId;
    private static Notification foregroundNotification;

    /**
     * The startCount value this instance last saw in onStartCommand.
     */
    private int lastStartCount;

}
