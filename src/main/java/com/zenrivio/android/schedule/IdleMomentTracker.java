/*
 * Holds back triggers that name a required network until that network is available. tryDefer
 * checks the active network through a NetworkManagerDelegate. When the network falls short, it
 * registers one NetworkTriggerObserver per task and trigger pair in the observers map. A
 * network-available callback goes through forwardNetworkAvailable to fireTrigger, which removes
 * and unregisters the observer before telling the listener. The cancel methods remove and
 * unregister the same way, and the observers map is the lock for every change.
 */
package com.zenrivio.android.schedule;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.zenrivio.android.network.NetworkManager;
import com.zenrivio.android.network.NetworkManagerDelegate;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * {@link MomentTracker} implementation for handling {@link TriggerPoint#requiredNetwork} triggers.
 *
 */
final class IdleMomentTracker extends MomentTracker
{
    public IdleMomentTracker(@NonNull final Context context, @NonNull final ScheduleManagerImpl.TrackerCallback listener) {
        super(context, listener);
    }

    /**
     * Returns true when there is no network requirement or the active network already satisfies
     * it. Otherwise it registers an observer for the pair unless one is already in the map, so
     * repeated calls for the same pair keep a single registration, and it returns false.
     */
    @Override
    public final boolean tryDefer(@NonNull final ScheduleTask task, @NonNull final TriggerPoint trigger)
    {
        if (trigger.requiredNetwork == null) {
            return true;
        }

        Context context = getContext();
        final NetworkManager networkManager = new NetworkManagerDelegate(context);
        if (networkManager.isActiveNetworkSatisfied(trigger.requiredNetwork)) {
            return true;
        }

        final Pair<ScheduleTask, TriggerPoint> pair = Pair.create(task, trigger);
        synchronized (observers) {
            if (observers.get(pair) == null) {
                final NetworkTriggerObserver observer = new NetworkTriggerObserver(pair);
                observers.put(pair, observer);
                networkManager.registerNetworkObserver(pair.second.requiredNetwork, observer);
            }
        }

        return false;
    }

    @Override
    public final void cancelTrigger(@NonNull final ScheduleTask task, @NonNull final TriggerPoint trigger) {
        final Pair<ScheduleTask, TriggerPoint> pair = Pair.create(task, trigger);
        synchronized (observers) {
            // Only an observer still in the map is unregistered; removing an unknown pair does
            // nothing.
            final NetworkTriggerObserver observerToRemove = observers.remove(pair);
            if(observerToRemove != null) {
                new NetworkManagerDelegate(getContext()).unregisterNetworkObserver(observerToRemove);
            }
        }
    }

    @Override
    public final void cancelForTask(@NonNull final ScheduleTask task) {
        final NetworkManager networkManager = new NetworkManagerDelegate(getContext());
        synchronized (observers) {
            final Iterator<Map.Entry<Pair<ScheduleTask, TriggerPoint>, NetworkTriggerObserver>> it = observers.entrySet().iterator();
            while(it.hasNext()) {
                final Map.Entry<Pair<ScheduleTask, TriggerPoint>, NetworkTriggerObserver> current = it.next();
                // Tasks are compared by reference here, while cancelTrigger finds entries by Pair
                // equality.
                if(task == current.getKey().first) {
                    it.remove();
                    networkManager.unregisterNetworkObserver(current.getValue());
                }
            }
        }
    }

    /**
     * Removes the observer under the lock first, so a pair is notified at most once even if the
     * callback repeats or races with a cancel. A missing entry means the pair was already fired or
     * cancelled. notifyReady runs outside the lock.
     */
    private void fireTrigger(@NonNull final Pair<ScheduleTask, TriggerPoint> pair) {
        synchronized (observers) {
            final NetworkTriggerObserver networkObserver = observers.remove(pair);
            if(networkObserver == null) {
                return;
            }
            new NetworkManagerDelegate(getContext()).unregisterNetworkObserver(networkObserver);
        }

        notifyReady(pair.first, pair.second);
    }

    private final HashMap<Pair<ScheduleTask, TriggerPoint>, NetworkTriggerObserver> observers = new HashMap<>();

    public static void forwardNetworkAvailable(@NonNull final IdleMomentTracker tracker, @NonNull final Pair<ScheduleTask, TriggerPoint> pair)
    {
        tracker.fireTrigger(pair);
    }

    public final class NetworkTriggerObserver implements NetworkManager.NetworkObserver
    {
        private NetworkTriggerObserver(@NonNull final Pair<ScheduleTask, TriggerPoint> pair) {
            this.pair = pair;
        }

        @Override
        public final void onNetworkAvailable() {
            IdleMomentTracker.forwardNetworkAvailable(tracker, pair);
        }

        /**
         * Losing the network needs no action: the observer stays registered until the network
         * becomes available or the pair is cancelled.
         */
        @Override
        public final void onNetworkLost() {}

        private IdleMomentTracker tracker = IdleMomentTracker.this;

        private final Pair<ScheduleTask, TriggerPoint> pair;
    }
}
