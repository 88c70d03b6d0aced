/*
 * Lazily created process-wide singleton that owns the BatteryEngine, the ModeListener and the
 * EngineTrigger that links them. Construction starts the mode source, loads rules into ModeManager
 * and registers a battery broadcast receiver for the rest of the process. enableAutoMode() and
 * disableAutoMode() attach and detach the trigger and add or remove the "auto" rules, serialized
 * by a private lock. resolveMode() picks a mode from the rules stored under a trigger key, and
 * buildCustomMode() keeps only the items that their checkers accept, giving the input to
 * hasModeItems().
 */
package com.zenrivio.batteryadvisor.newmode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.batteryadvisor.checker.ItemChecker;
import com.zenrivio.batteryadvisor.checker.ItemProvider;
import com.zenrivio.batteryadvisor.storage.BatterySettings;

import java.util.Collection;
import java.util.List;

/**
 * OptimizationManager is the global scope management.
 */
public class OptimizationManager {
    /**
     * Volatile so the double-checked locking in getInstance() never publishes a partly constructed
     * instance.
     */
    private static volatile OptimizationManager instance;
    private Context appContext;
    private BatteryEngine ruleSource;
    private ModeListener modeSource;
    private EngineTrigger engineTrigger;
    private boolean autoModeEnabled = false;
    /**
     * Serializes enable/disable so that autoModeEnabled and the trigger registration change
     * together.
     */
    private Object lock = new Object();


    private OptimizationManager(Context context) {
        appContext = context.getApplicationContext();
        ruleSource = new BatteryEngine(appContext);
        modeSource = new ModeListener(appContext);

        modeSource.start();

        ModeManager modes = ModeManager.getInstance(appContext);
        // Added before load() so the default-rule listener is already in place while rules are
        // loaded.
        modes.addListener(new DefaultRuleListener());
        modes.load();

        // Created here but only registered in enableAutoMode(), so the engine is not driven until
        // auto mode is on.
        engineTrigger = new EngineTrigger(appContext, ruleSource);
        // Registered for the lifetime of the singleton; nothing here unregisters it.
        appContext.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public static OptimizationManager getInstance(Context context) {
        if (instance == null) {
            synchronized (OptimizationManager.class) {
                if (instance == null) {
                    instance = new OptimizationManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Resolve the mode needed by current situation and triggers.
     *
     * @param trigger used as rule key if needed
     * @return The mode resolved.
     */
    public BatteryMode resolveMode(String trigger) {
        BatteryMode resolved = null;

        ModeManager modes = ModeManager.getInstance(appContext);
        // Because of the singleton this is the same modeSource field as this instance's.
        ModeListener source = getInstance(appContext).getModeSource();
        Collection<ModeEntry> rules = modes.getRules(trigger);

        // Rules are scanned in collection order; rules that are null, have no condition, have a
        // false condition or have a null action are skipped. The first satisfied ModeIdAction
        // whose id maps to a known mode wins, and an unknown id falls through to the next rule.
        for (ModeEntry rule : rules) {
            if (rule == null) {
                continue;
            }

            Mode condition = rule.getCondition();
            if ((condition != null) && condition.isSatisfied(appContext)) {

                ModeAction action = rule.getAction();
                if (action == null) {
                    continue;
                }

                if (action instanceof ModeIdAction) {
                    resolved = source.findMode(((ModeIdAction) action).getModeId());
                    if (resolved != null) {
                        break;
                    }
                } else {
                    // A satisfied rule whose action is not a ModeIdAction stops the scan; resolved
                    // is still null here, so the method returns null.
                    break;
                }
            }
        }

        return resolved;
    }

    /**
     * Enable the mode engine to run.
     *
     */
    public void enableAutoMode() {
        synchronized (lock) {
            if (!autoModeEnabled) {
                Logger.d("OptimizationManager", "enableAutoMode");
                // The trigger is registered before the auto rules are added, so it is already
                // listening to ModeManager when they go in.
                engineTrigger.register();

                ModeManager rules = ModeManager.getInstance(appContext);
                Collection<ModeEntry> autoRules = rules.getRules("auto");
                rules.addRules(autoRules);

                autoModeEnabled = true;
            }
        }
    }

    /**
     * Disable the mode engine from running.
     */
    public void disableAutoMode() {
        synchronized (lock) {
            if (autoModeEnabled) {
                Logger.d("OptimizationManager", "disableAutoMode");
                ModeManager rules = ModeManager.getInstance(appContext);
                Collection<ModeEntry> autoRules = rules.getRules("auto");
                // Rules are removed while the trigger is still registered, and only then are the
                // listeners detached.
                rules.removeRules(autoRules);

                // stop listening
                modeSource.stop();
                engineTrigger.unregister();

                autoModeEnabled = false;
            }
        }
    }

    /**
     * Check if mode applicable.
     *
     * @param trigger used as rule key to resolve the mode
     * @return true if valid mode not empty
     */
    public boolean hasModeItems(String trigger) {
        boolean hasItems = false;
        BatteryMode mode = getInstance(appContext).buildCustomMode(trigger);
        if (mode != null) {
            List<ModeItem> items = mode.getItems();
            // True only when the built mode has at least one item; no resolved mode gives an empty
            // "custom" mode and so false.
            if (items != null && items.size() > 0) {
                hasItems = true;
            }
        }
        return hasItems;
    }

    /**
     * Check the compatibility of the items and generate the mode.
     *
     * @param trigger used as rule key to resolve the mode
     * @return a mode holding the supported items
     */
   public BatteryMode buildCustomMode(String trigger) {
        BatteryMode currentMode = resolveMode(trigger);
        // Never null: callers always get a "custom" mode, which is empty when no mode was
        // resolved.
        BatteryMode modeBuilt = new BatteryMode("custom");
        if (Logger.isLoggable("OptimizationManager", 3)) {
            if (currentMode != null) {
                Logger.d("OptimizationManager", "currentMode is " + currentMode.getName());
            } else {
                Logger.d("OptimizationManager", "currentMode is " + currentMode);
            }
        }
        if (currentMode != null) {
            List<ModeItem> items = currentMode.getItems();
            ItemProvider checkerProvider = ItemProvider.getInstance(appContext);

            for (ModeItem mi : items) {
                if (Logger.isLoggable("OptimizationManager", 3)) {
                    Logger.d("OptimizationManager", "the item is "+ mi.itemId + ", " + mi.value + "," + mi.extra);
                }
                try {
                    ItemChecker checker = checkerProvider.getChecker(mi.itemId);
                    // An item is kept only if its checker supports it and accepts the value; any
                    // exception, including a null checker from getChecker(), drops just that item
                    // and the loop goes on.
                    if (checker.isSupported() && checker.check(mi.value)) {
                        modeBuilt.addItem(mi);
                    }
                } catch (Exception ignore) {
                            /* ignore */
                }
            }
        }
        return modeBuilt;
    }

    /**
     * Get the source to load up modes.
     *
     * @return the mode source
     */
    public ModeListener getModeSource() {
        return modeSource;
    }

    private BatteryReceiver batteryReceiver = new BatteryReceiver();

    public class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                boolean isCharging = false;
                // Missing extras default to -1, so an intent without EXTRA_PLUGGED counts as not
                // charging.
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                // 1: Power ac adapter, 2: Power usb.
                isCharging = 1 == plugged || 2 == plugged || 3 == plugged;
                // Example: plugged 2 (USB), level 80 and a minimum of 20 calls onBatteryLow();
                // unplugged, or a level of 10, does not. The level is compared raw, without
                // dividing by scale.
                if (isCharging && (level >= BatterySettings.getMinLevel(context))) {
                    //Trigger battery low event
                    modeSource.onBatteryLow();
                }
            }
        }
    }
}
