/*
 * Keeps a BatteryEngine re-evaluated when battery, mode, rule or airplane-mode state changes.
 * register() attaches it as a battery observer, a ModeListener listener and a ModeManager rule
 * listener, and registers an airplane-mode receiver; unregister() detaches all four. Battery
 * events are passed to a background task that calls engine.update() only when the battery level
 * has moved. Rule events are first applied to the engine's rule set and then trigger an update.
 * The started flag and the battery snapshot are guarded by this object's monitor.
 */
package com.zenrivio.batteryadvisor.newmode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zenrivio.android.battery.BatteryInfo;
import com.zenrivio.android.battery.BatteryManager;
import com.zenrivio.android.battery.BatteryManagerDelegate;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.BackgroundTask;
import com.zenrivio.android.logging.Logger;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Hook the update of engine.
 */
class EngineTrigger implements BatteryManager.ChangedObserver, ModeListener.ModeRepositoryListener, ModeManager.RuleManagerListener {
    private Context appContext;
    private BatteryEngine engine;
    /**
     * Last battery reading that led to an update; it is written under the monitor but read without
     * it for logging, so it is volatile.
     */
    private volatile BatteryInfo batteryInfo;
    /**
     * Guards register()/unregister() so that each listener and the receiver is attached at most
     * once and detached only when attached.
     */
    private boolean started;

    public class FlightModeReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Updates only when the state extra is false, i.e. airplane mode was switched off; an
            // intent without the extra also counts as false.
            if ((intent != null) && !intent.getBooleanExtra("state", false)) {
                engine.update();
            }

        }
    };
    private FlightModeReceiver flightModeReceiver = new FlightModeReceiver();

    public EngineTrigger(Context context, BatteryEngine engine) {
        this.appContext = context.getApplicationContext();
        this.engine = engine;
    }

    /**
     * Runs on BackgroundExecutor and compares a fresh reading against the stored snapshot.
     * Example: stored level 57 and current level 56 gives an update; 57 and 57 gives none; no
     * stored snapshot with a non-null current reading gives an update; a null current reading
     * never does.
     */
    private Runnable batteryUpdater = new BackgroundTask("BA", "battery_updater"){
        @Override
        public void run() {
            //Update the engine only level changed
            boolean shouldUpdateEngine = false;
            if (Logger.isLoggable("EngineTrigger", 3)) {
                Logger.d("EngineTrigger", "update from battery change start!");
                if(batteryInfo != null){
                    Logger.d("EngineTrigger", "mBatteryInfo level is "+batteryInfo.level);
                }
            }
            // Shares the monitor with register()/unregister(), so the compare-and-store of the
            // snapshot is atomic; engine.update() runs after the lock is released.
            synchronized (EngineTrigger.this) {
                BatteryInfo current = new BatteryManagerDelegate(appContext).getBatteryInfo();
                if(current != null && batteryInfo != null) {
                    int oldLevel = batteryInfo.level;
                    if (current.level != oldLevel) {
                        shouldUpdateEngine = true;
                        batteryInfo = current;
                    }
                }else if( current != null){
                    shouldUpdateEngine = true;
                    batteryInfo = current;
                }
            }
            if (shouldUpdateEngine) {
                if (Logger.isLoggable("EngineTrigger", 3)) {
                    Logger.d("EngineTrigger", "update engine!");
                }
                engine.update();
            }
            if (Logger.isLoggable("EngineTrigger", 3)) {
                Logger.d("EngineTrigger", "update from battery change end!");
                if(batteryInfo != null){
                    Logger.d("EngineTrigger", "mBatteryInfo level is "+batteryInfo.level);
                }
            }
        }
    };

    @Override
    public void onBatteryChanged() {
        // Hands the work to a background thread, so the battery callback does not read battery
        // state itself.
        BackgroundExecutor.execute(batteryUpdater);
    }

    @Override
    public void onModeApply(int trigger, BatteryMode previous, BatteryMode current) {
        if (Logger.isLoggable("EngineTrigger", 3)) {
            Logger.d("EngineTrigger", "update from onModeApply!");
        }
        engine.update();

    }

    @Override
    public void onRuleAdded(ModeEntry rule) {
        if (rule != null) {
            if (Logger.isLoggable("EngineTrigger", 3)) {
                Logger.d("EngineTrigger", "update from onAdded rule!");
            }
            // The rule is added before update() so that the evaluation already sees it.
            engine.addRule(rule);
            engine.update();
        }
    }

    @Override
    public void onRulesAdded(Collection<ModeEntry> rules) {
        if (rules != null) {
            if (Logger.isLoggable("EngineTrigger", 3)) {
                Logger.d("EngineTrigger", "update from onAdded rules!" + rules.size());
            }
            // The engine gets its own ArrayList, so later changes to the caller's collection do
            // not reach it.
            ArrayList<ModeEntry> entries = new ArrayList<>(rules);
            engine.addRules(entries);
            engine.update();
        }
    }

    @Override
    public void onRulesRemoved(Collection<ModeEntry> rules) {
        if (rules != null) {
            if (Logger.isLoggable("EngineTrigger", 3)) {
                Logger.d("EngineTrigger", "update from onRemoved rules! " + rules.size());
            }
            ArrayList<ModeEntry> entries = new ArrayList<>(rules);
            // Rules are removed before update() so that the evaluation no longer applies them.
            engine.removeRules(entries);
            engine.update();
        }
    }

    public void register() {
        synchronized (this) {
            if (!started) {
                new BatteryManagerDelegate(appContext).registerChangedObserver(this);
                // update engine immediately.
                BackgroundExecutor.execute(batteryUpdater);
                //Add mode change listener.
                OptimizationManager.getInstance(appContext).getModeSource().addListener(this);
                //Add rules change listener.
                ModeManager.getInstance(appContext).addListener(this);

                // This action string is the airplane-mode-changed broadcast, whose boolean "state"
                // extra FlightModeReceiver reads.
                IntentFilter localIntentFilter = new IntentFilter("android.intent.action.AIRPLANE_MODE");
                this.appContext.registerReceiver(flightModeReceiver, localIntentFilter);

                started = true;
            }
        }
    }

    /**
     * Calling this twice, or before register(), does nothing, because unregisterReceiver must only
     * see a receiver that is registered.
     */
    public void unregister() {
        synchronized (this) {
            if (started) {
                new BatteryManagerDelegate(appContext).unregisterChangedObserver(this);
                // remove listeners
                OptimizationManager.getInstance(appContext).getModeSource().removeListener(this);
                ModeManager.getInstance(appContext).removeListener(this);

                this.appContext.unregisterReceiver(flightModeReceiver);
                started = false;
            }
        }
    }
}
