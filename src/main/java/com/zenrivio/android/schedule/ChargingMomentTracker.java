/*
 * Holds back triggers that need the device to be inactive until the screen has been off, or a
 * dream has been running, for five minutes. Screen and dream broadcasts update screenOff, dreaming
 * and an elapsed-realtime deadline through updateAlarm. tryDefer compares the clock with that
 * deadline and parks each unmet task and trigger pair in pendingEvents, setting a wakeup alarm for
 * the deadline. When the inactive alarm arrives after the deadline, all parked pairs go to the
 * listener in one batch. pendingEvents is the lock for all of this state, and every path that sets
 * or cancels the alarm builds its PendingIntent with createAlarmIntent.
 */
package com.zenrivio.android.schedule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.android.broadcast.BroadcastManagerDelegate;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.AppConfigInjector;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * {@link MomentTracker} implementation for handling {@link TriggerPoint#requiresInactive} triggers.
 */

@Deprecated
final class ChargingMomentTracker extends MomentTracker
{
    /**
     * Builds the PendingIntent used both to set and to cancel the inactivity alarm. Request code
     * 0, the fixed action and FLAG_UPDATE_CURRENT make each call match the same alarm, so
     * AlarmManager.set replaces the earlier time and cancel removes it. The target receiver
     * depends on the postponable-receiver config, and cancel only matches an alarm that was set
     * with the same receiver class.
     */
    @Nullable
    private static PendingIntent createAlarmIntent(@NonNull final Context context)
    {
        PendingIntent result = null;

        Class receiverClass = InactivityReceiver.class;
        if(AppConfigInjector.getInstance(context).isPostPonableReceiverEnabled()) {
            receiverClass = AlarmReceiver.class;
        }

        Intent intent = new Intent(context, receiverClass);
        intent.setAction(ACTION_INACTIVE);
        result = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return result;
    }

    /**
     * Registers for screen and dream broadcasts, then seeds the state from the current screen. A
     * screen that is already off gives a deadline of 0, so the device counts as inactive at once.
     * A screen that is on gives Long.MAX_VALUE, meaning no deadline. Dreaming is assumed false at
     * start.
     */
    public ChargingMomentTracker(Context context, ScheduleManagerImpl.TrackerCallback callback) {
        super(context, callback);
        synchronized(pendingEvents) {
            final InactivityReceiver receiver = new InactivityReceiver();
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_DREAMING_STARTED);
            intentFilter.addAction(Intent.ACTION_DREAMING_STOPPED);

            // With the postponable receiver disabled, the inactive alarm reaches this same
            // context-registered receiver; otherwise it is registered separately through
            // BroadcastManagerDelegate below.
            if (!AppConfigInjector.getInstance(context).isPostPonableReceiverEnabled()) {
                intentFilter.addAction(ACTION_INACTIVE);
            }

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                getContext().registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                getContext().registerReceiver(receiver, intentFilter);
            }

            final PowerManager powerManager = (PowerManager)getContext().getSystemService(Context.POWER_SERVICE);
            screenOff = !powerManager.isScreenOn();
            dreaming = false;
            deadline = (screenOff ? 0 : Long.MAX_VALUE);
        }

        if (AppConfigInjector.getInstance(context).isPostPonableReceiverEnabled()) {
            McLog.INSTANCE.d(TAG, "Postponable receiver is enabled.");
            InactivityReceiver receiver = new InactivityReceiver();
            final BroadcastManagerDelegate broadcastManagerDelegate = new BroadcastManagerDelegate(getContext());
            final IntentFilter intentFilter = new IntentFilter(ACTION_INACTIVE);
            broadcastManagerDelegate.registerReceiver("alarm",receiver,intentFilter);
        }
    }

    /**
     * Lets the task run at once when the trigger has no inactivity requirement or the deadline has
     * passed; otherwise it records the pair and returns false. A pair already pending is not added
     * again, as found by Pair.equals. For example, with a deadline of 300000 and an elapsed
     * realtime of 250000, the pair is parked and the alarm is set for 300000. With a deadline of
     * Long.MAX_VALUE no alarm is set, and the pair waits until a broadcast starts the countdown in
     * updateAlarm.
     */
    @Override
    public final boolean tryDefer(final ScheduleTask task, final TriggerPoint trigger)
    {
        if (!trigger.requiresInactive) {
            return true;
        }

        synchronized(pendingEvents) {
            if (SystemClock.elapsedRealtime() >= deadline) {
                return true;
            }

            final Pair<ScheduleTask,TriggerPoint> pair = Pair.create(task, trigger);
            if (!pendingEvents.contains(pair)) {
                pendingEvents.add(pair);
                if (deadline != Long.MAX_VALUE) {
                    final Context context = getContext();
                    ((AlarmManager)context.getSystemService(Context.ALARM_SERVICE))
                            .set(AlarmManager.ELAPSED_REALTIME_WAKEUP, deadline, createAlarmIntent(context));
                }
            }

            return false;
        }
    }

    /**
     * Removes one pair matched by Pair.equals. The alarm is cancelled only when this removal
     * empties the list and a deadline is pending, so the other waiting pairs keep their alarm.
     */
    @Override
    public final void cancelTrigger(final ScheduleTask task, final TriggerPoint trigger){
        final Pair<ScheduleTask, TriggerPoint> pair = Pair.create(task, trigger);
        synchronized (pendingEvents) {
            if (pendingEvents.remove(pair) && pendingEvents.isEmpty() && (deadline != Long.MAX_VALUE)) {
                final Context context = getContext();
                ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                        .cancel(createAlarmIntent(context));
            }
        }
    }

    /**
     * Drops every pair whose task is the same object as task, comparing by reference unlike
     * cancelTrigger, then cancels the alarm if nothing is left waiting.
     */
    @Override
    public final void cancelForTask(final ScheduleTask task){
        synchronized (pendingEvents) {
            if (!pendingEvents.isEmpty()) {

                final Iterator<Pair<ScheduleTask,TriggerPoint>> it = pendingEvents.iterator();
                while (it.hasNext()) {
                    final ScheduleTask current = it.next().first;
                    if (task == current) {
                        it.remove();
                    }
                }

                if (pendingEvents.isEmpty() && (deadline != Long.MAX_VALUE)) {
                    final Context context = getContext();
                    ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                            .cancel(createAlarmIntent(context));
                }
            }
        }
    }

    /**
     * Routes each broadcast: the four screen and dream actions update a flag and reschedule under
     * the lock, while ACTION_INACTIVE releases the parked pairs.
     */
    private void dispatchIntent(@NonNull final Intent intent){
        ArrayList<Pair<ScheduleTask, TriggerPoint>> pairsToFire = null;
        final String action = intent.getAction();
        switch (action) {
            case Intent.ACTION_SCREEN_ON: {
                synchronized(pendingEvents) {
                    screenOff = false;
                    updateAlarm();
                }
                break;
            }

            case Intent.ACTION_SCREEN_OFF: {
                synchronized(pendingEvents) {
                    screenOff = true;
                    updateAlarm();
                }
                break;
            }

            case Intent.ACTION_DREAMING_STARTED: {
                synchronized(pendingEvents) {
                    dreaming = true;
                    updateAlarm();
                }
                break;
            }

            case Intent.ACTION_DREAMING_STOPPED: {
                synchronized(pendingEvents) {
                    dreaming = false;
                    updateAlarm();
                }
                break;
            }

            case ACTION_INACTIVE: {
                synchronized(pendingEvents) {
                    final long nowMillis = SystemClock.elapsedRealtime();
                    // The alarm can arrive after the screen came back on, when deadline is
                    // Long.MAX_VALUE, or before a deadline that was pushed later; in both cases
                    // nothing fires and the pairs keep waiting.
                    if (nowMillis >= deadline) {
                        if (!pendingEvents.isEmpty()) {
                            // Copying and clearing inside the lock delivers each parked pair once.
                            // notifyTriggered runs after the lock is released, so the listener is
                            // not called while pendingEvents is held.
                            pairsToFire = new ArrayList<>(pendingEvents);
                            pendingEvents.clear();
                        }
                    }
                }

                if (pairsToFire != null) {
                    notifyTriggered(pairsToFire);
                }
                break;
            }
        }
    }

    /**
     * Recomputes the deadline from the two flags; callers hold the pendingEvents lock. When
     * exactly one of screenOff and dreaming is true, the countdown restarts at now plus five
     * minutes; for example, the screen going off at elapsed 1000000 gives 1300000. The alarm is
     * moved only if pairs are waiting. With both flags false, the deadline becomes Long.MAX_VALUE
     * and any alarm is cancelled.
     */
    private void updateAlarm(){
        if (screenOff || dreaming) {
            // While the screen is off and dreaming at once, the current deadline is kept.
            if (!screenOff || !dreaming) {
                deadline = SystemClock.elapsedRealtime() + INACTIVE_TIMEOUT_MILLIS;
                if (!pendingEvents.isEmpty()) {
                    Context context = getContext();
                    ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                            .set(AlarmManager.ELAPSED_REALTIME_WAKEUP, deadline, createAlarmIntent(context));
                }
            }
        } else {
            deadline = Long.MAX_VALUE;
            if (!pendingEvents.isEmpty()) {
                Context context = getContext();
                ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                        .cancel(createAlarmIntent(context));
            }
        }
    }


    /**
     * Five minutes, 5 × 60 × 1000 = 300000 ms, of screen-off or dreaming before triggers may fire.
     */
    private static final long INACTIVE_TIMEOUT_MILLIS = 5 * 60 * 1000;

    private static final String ACTION_INACTIVE = "mfe.alarm.inactive";

    /**
     * Pairs waiting for inactivity; this list is also the monitor guarding screenOff, dreaming and
     * deadline.
     */
    private final ArrayList<Pair<ScheduleTask, TriggerPoint>> pendingEvents = new ArrayList<>();

    private boolean screenOff;

    private boolean dreaming;

    /**
     * Elapsed-realtime millis at which the device counts as inactive. It is Long.MAX_VALUE while
     * the screen is on and no dream runs, and 0 when the screen was already off at construction.
     */
    private long deadline;

    private static final String TAG = "InactivityTracker";

    /**
     * Passes every broadcast it receives, whether context-registered or from the alarm, to the
     * enclosing tracker's dispatchIntent through forwardIntent.
     */
    public class InactivityReceiver extends BroadcastReceiver
    {
        private ChargingMomentTracker tracker = ChargingMomentTracker.this;

        @Override
        public void onReceive(@NonNull final Context context, @NonNull final Intent intent) {
            ChargingMomentTracker.forwardIntent(tracker, intent);
        }
    }

    /**
     * Static bridge that gives the receiver access to the private dispatchIntent.
     */
    public static void forwardIntent(@NonNull final ChargingMomentTracker tracker, @NonNull final Intent intent)
    {
        tracker.dispatchIntent(intent);
    }

}
