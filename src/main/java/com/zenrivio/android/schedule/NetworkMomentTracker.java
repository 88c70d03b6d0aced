/*
 * Holds back triggers until their time window, using wall-clock alarms. tryDefer works out the
 * nearest window and records each task and trigger pair in pendingEntries with a target time and a
 * wakeup flag. Two alarms, a regular RTC one and an RTC_WAKEUP one, are kept at the earliest
 * target of each kind through updateAlarms. Either alarm makes TimeAlarmReceiver call fireExpired.
 * That method removes every entry whose time has passed, reschedules both alarms from what is left
 * and reports the removed pairs in one batch. All map and deadline changes happen while holding
 * this object's lock.
 */
package com.zenrivio.android.schedule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.android.broadcast.BroadcastManagerDelegate;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.AppConfigInjector;
import com.zenrivio.android.utils.Selector;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * {@link MomentTracker} implementation for handling {@link TriggerPoint#windowStart} and
 * {@link TriggerPoint#windowEnd} triggers.
 */

@Deprecated
final class NetworkMomentTracker extends MomentTracker
{
    /**
     * The same receiver serves both alarm actions, registered either through
     * BroadcastManagerDelegate or directly on the context as not exported.
     */
    public NetworkMomentTracker(@NonNull final Context context, @NonNull final ScheduleManagerImpl.TrackerCallback listener) {
        super(context, listener);
        final TimeAlarmReceiver receiver = new TimeAlarmReceiver();
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ALARM_REGULAR);
        intentFilter.addAction(ALARM_WAKEUP);

        if (AppConfigInjector.getInstance(context).isPostPonableReceiverEnabled()) {
            final String TAG = "TimeTracker";
            McLog.INSTANCE.d(TAG, "Postponable receiver is enabled.");
            final BroadcastManagerDelegate delegate = new BroadcastManagerDelegate(getContext());
            delegate.registerReceiver("alarm", receiver, intentFilter);
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, intentFilter);
            }
        }
    }

    @Override
    public final boolean tryDefer(@NonNull final ScheduleTask task, @NonNull final TriggerPoint trigger)
    {
        // The window search starts from the latest of now and the task and trigger latencies, so
        // those latencies act as wall-clock times in millis. When now is already inside the
        // window, the entry's target becomes the window end; otherwise it is the window start.
        final long epoch = System.currentTimeMillis();
        final Pair<Long, Long> pair = TimeUtils.getClosetTimeWindow(Math.max(epoch, Math.max(task.latency, trigger.latency)),
                trigger.windowStart, trigger.windowEnd, trigger.windowInterval);

        final boolean ready = (epoch >= pair.first);
        final long nearestTimeMillis = (ready ? pair.second : pair.first);
        // A wakeup alarm is used only while waiting for a window to open; an entry that is already
        // ready always waits on the regular alarm.
        final boolean wakeup = !ready && trigger.requiresWakeup;

        synchronized (this) {
            // A ready pair is still recorded, so fireExpired reports it once its window end passes
            // unless it is cancelled first. put replaces an earlier entry for an equal pair.
            pendingEntries.put(Pair.create(task, trigger), Pair.create(nearestTimeMillis, wakeup));
            // Here an alarm only moves earlier. For example, with regularDeadline at 5000, a
            // regular target of 3000 moves the alarm to 3000, while a target of 7000 leaves it at
            // 5000. Later moves come from removeMatching recomputing the minimum.
            if (wakeup) {
                if (nearestTimeMillis < wakeupDeadline) {
                    updateAlarms(regularDeadline, nearestTimeMillis);
                }
            } else {
                if (nearestTimeMillis < regularDeadline) {
                    updateAlarms(nearestTimeMillis, wakeupDeadline);
                }
            }
        }

        return ready;
    }

    @Override
    public final void cancelTrigger(final ScheduleTask task, final TriggerPoint trigger){
        final Pair<ScheduleTask, TriggerPoint> pair = Pair.create(task, trigger);
        synchronized (this) {
            removeMatching(new Selector() {
                @Override
                public boolean check(Object object) {
                    Map.Entry<Pair<ScheduleTask, TriggerPoint>, Pair<Long, Boolean>> entry =
                            (Map.Entry<Pair<ScheduleTask, TriggerPoint>, Pair<Long, Boolean>>) object;
                    return pair.equals(entry.getKey());
                }
            }, null);
        }
    }

    @Override
    public final void cancelForTask(final ScheduleTask task){
        synchronized (this) {
            removeMatching(new Selector() {
                @Override
                public boolean check(Object object) {
                    Map.Entry<Pair<ScheduleTask, TriggerPoint>, Pair<Long, Boolean>> entry =
                            (Map.Entry<Pair<ScheduleTask, TriggerPoint>, Pair<Long, Boolean>>) object;
                    return task == entry.getKey().first;
                }
            }, null);
        }
    }

    /**
     * An entry expires when now is at or past its target time. Expired pairs are gathered under
     * the lock and passed to the listener after the lock is released, and only when at least one
     * has expired.
     */
    private void fireExpired(){
        final long epoch = System.currentTimeMillis();

        final LinkedList<Pair<ScheduleTask, TriggerPoint>> expirePairs = new LinkedList<>();
        synchronized (this) {
            removeMatching(new Selector() {
                @Override
                public boolean check(Object object) {
                    Map.Entry<Pair<ScheduleTask, TriggerPoint>, Pair<Long, Boolean>> entry =
                            (Map.Entry<Pair<ScheduleTask, TriggerPoint>, Pair<Long, Boolean>>) object;
                    return epoch >= entry.getValue().first;
                }
            }, expirePairs);
        }

        if (!expirePairs.isEmpty()) {
            notifyTriggered(expirePairs);
        }
    }

    /**
     * Touches an alarm only when its deadline differs from the stored one, then records the new
     * value; Long.MAX_VALUE cancels that alarm.
     */
    private void updateAlarms(final long regularTimeMillis, final long wakeupTimeMillis)
    {
        if (regularTimeMillis != regularDeadline) {
            scheduleAlarm(getContext(), regularTimeMillis, false);
            regularDeadline = regularTimeMillis;
        }

        if (wakeupTimeMillis != wakeupDeadline) {
            scheduleAlarm(getContext(), wakeupTimeMillis, true);
            wakeupDeadline = wakeupTimeMillis;
        }
    }

    /**
     * Regular and wakeup alarms differ only in action, so each kind has its own PendingIntent and
     * setting one never replaces the other. FLAG_UPDATE_CURRENT with request code 0 means a new
     * set for the same kind replaces its previous time. RTC alarms do not wake the device, while
     * RTC_WAKEUP alarms do.
     */
    private static void scheduleAlarm(@NonNull final Context context, final long timeMillis, final boolean wakeup)
    {
        Class receiverClass = TimeAlarmReceiver.class;

        if (AppConfigInjector.getInstance(context).isPostPonableReceiverEnabled()) {
            receiverClass = AlarmReceiver.class;
        }

        final Intent intent = new Intent(context, receiverClass);
        intent.setAction(wakeup ? ALARM_WAKEUP : ALARM_REGULAR);
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        final AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        if (timeMillis != Long.MAX_VALUE) {
            alarmManager.set((wakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC), timeMillis, pendingIntent);
        } else {
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Makes a single pass over pendingEntries. Matching entries are removed and collected if a
     * list is given, and the rest feed the earliest regular and wakeup times, which are then
     * applied with updateAlarms. If the map is empty or every entry matched, both stay at
     * Long.MAX_VALUE, so both alarms are cancelled. Callers hold this object's lock.
     */
    private void removeMatching(@NonNull final Selector selector, @Nullable final LinkedList<Pair<ScheduleTask, TriggerPoint>> expirePairs)
    {
        long nearestRegularAlarm = Long.MAX_VALUE;
        long nearestWakeupAlarm = Long.MAX_VALUE;

        final Iterator<Map.Entry<Pair<ScheduleTask, TriggerPoint>, Pair<Long, Boolean>>> it = pendingEntries.entrySet().iterator();
        while (it.hasNext()) {
            final Map.Entry<Pair<ScheduleTask, TriggerPoint>, Pair<Long, Boolean>> entry = it.next();
            if (selector.check(entry)) {
                it.remove();
                if (expirePairs != null) {
                    expirePairs.add(entry.getKey());
                }
                continue;
            }

            final Pair<Long, Boolean> timingPair = entry.getValue();
            if (timingPair.second) {
                nearestWakeupAlarm = Math.min(nearestWakeupAlarm, timingPair.first);
            } else {
                nearestRegularAlarm = Math.min(nearestRegularAlarm, timingPair.first);
            }
        }

        updateAlarms(nearestRegularAlarm, nearestWakeupAlarm);
    }

    /**
     * Maps each pair to its target wall-clock time in millis and to whether it waits on the wakeup
     * alarm.
     */
    private final HashMap<Pair<ScheduleTask, TriggerPoint>, Pair<Long, Boolean>> pendingEntries = new HashMap<>();

    /**
     * Time of the currently set regular alarm, or Long.MAX_VALUE when none is set.
     */
    private long regularDeadline = Long.MAX_VALUE;

    private long wakeupDeadline = Long.MAX_VALUE;

    private static final String ALARM_REGULAR = "mfe.alarm.regular";

    private static final String ALARM_WAKEUP = "mfe.alarm.wakeup";

    /**
     * Ignores the action, so either alarm triggers the same sweep of expired entries.
     */
    public class TimeAlarmReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(@NonNull final Context context, @NonNull final Intent intent) {
            NetworkMomentTracker.onAlarm(tracker);
        }

        private NetworkMomentTracker tracker = NetworkMomentTracker.this;
    }

    public static void onAlarm(@NonNull final NetworkMomentTracker tracker)
    {
        tracker.fireExpired();
    }
}
