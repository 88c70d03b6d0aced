/*
 * Holds back a (task, moment) pair until the moment's battery constraint holds. tryDefer returns
 * true at once when there is no constraint or it is already met; otherwise it registers one
 * one-off observer per pair and returns false. When that observer fires, its entry is removed and
 * the pair is reported through notifyReady. cancelForTask and cancelTrigger drop entries and
 * unregister their observers, and all map access is synchronized on the map itself.
 */
package com.zenrivio.android.schedule;

import android.content.Context;
import android.util.Pair;

import com.zenrivio.android.battery.BatteryManager;
import com.zenrivio.android.battery.BatteryManagerDelegate;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class BatteryMomentTracker extends MomentTracker {
    /**
     * One observer per pair; an entry exists only while its observer is registered and has neither
     * fired nor been cancelled. Pair equality compares both elements with equals, and TriggerPoint
     * does not override equals, so keys match on the same moment instance.
     */
    private final HashMap<Pair<ScheduleTask, TriggerPoint>, BatteryObserver>
        observers = new HashMap<>();

    public final class BatteryObserver implements BatteryManager.ConstraintObserver {
        private BatteryMomentTracker owner = BatteryMomentTracker.this;
        private final Pair<ScheduleTask, TriggerPoint> pair;

        private BatteryObserver(Pair<ScheduleTask, TriggerPoint> pair) {
            this.pair = pair;
        }

        @Override
        public final void onBatterySatisfied() {
            // Runs on whatever thread the battery manager calls back on; the owner re-checks the
            // map before reporting.
            owner.notifyObserverSatisfied(pair);
        }
    }

    private void notifyObserverSatisfied(Pair<ScheduleTask, TriggerPoint> trigger) {
        synchronized (observers) {
            // A null result means the pair was cancelled or already reported, so a late or
            // repeated callback produces no second notifyReady.
            if (null == observers.remove(trigger))
                return;
        }
        // Notifies outside the lock so the manager's callback cannot deadlock against
        // tryDefer.
        notifyReady(trigger.first, trigger.second);
    }

    public BatteryMomentTracker(Context context, ScheduleManagerImpl.TrackerCallback callback) {
        super(context, callback);
    }

    @Override
    public final boolean tryDefer(ScheduleTask task, TriggerPoint moment) {
        if (null == moment.requiredBattery)  // no battery constraint.
            return true;
        // A new delegate is built on each call, so no manager state is held by this tracker.
        final BatteryManager batteryManager = new BatteryManagerDelegate(getContext());
        // Already satisfied, so no observer is registered and the caller may proceed.
        if (batteryManager.isConstraintSatisfied(moment.requiredBattery))
            return true;
        final Pair<ScheduleTask, TriggerPoint> trigger = Pair.create(task, moment);
        synchronized (observers) {
            BatteryObserver observer = observers.get(trigger);
            if (null == observer) { // register only once per (task, moment).
                observer = new BatteryObserver(trigger);
                observers.put(trigger, observer);
                batteryManager.registerOneOffConstraintObserver(
                    moment.requiredBattery, observer
                );
            }
        }
        // False is returned both on first registration and when an observer is already waiting, so
        // the caller keeps deferring until the callback arrives.
        return false;
    }

    @Override
    public final void cancelForTask(ScheduleTask task) {
        final BatteryManager batteryManager = new BatteryManagerDelegate(getContext());
        synchronized (observers) {
            final Iterator<Map.Entry<Pair<ScheduleTask, TriggerPoint>, BatteryObserver>>
                iterator = observers.entrySet().iterator();
            while (iterator.hasNext()) {
                final Map.Entry<Pair<ScheduleTask, TriggerPoint>, BatteryObserver>
                    kv = iterator.next();
                // Matches by task identity, so every moment of this task loses its observer.
                if (task == kv.getKey().first) {
                    // Removing through the iterator lets entries be dropped during the loop
                    // without a ConcurrentModificationException.
                    iterator.remove();
                    batteryManager.unregisterConstraintObserver(kv.getValue());
                }
            }
        }
    }

    @Override
    public final void cancelTrigger(ScheduleTask task, TriggerPoint moment) {
        final Pair<ScheduleTask, TriggerPoint> trigger = Pair.create(task, moment);
        synchronized (observers) {
            // An absent entry means nothing is registered for this pair, so no unregister call is
            // made.
            BatteryObserver observer = observers.remove(trigger);
            if (null != observer) {
                final BatteryManager batteryManager = new BatteryManagerDelegate(getContext());
                batteryManager.unregisterConstraintObserver(observer);
            }
        }
    }
}
