package com.zenrivio.batteryadvisor.newmode;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.batteryadvisor.checker.ItemChecker;
import com.zenrivio.batteryadvisor.checker.ItemProvider;
import com.zenrivio.batteryadvisor.storage.BaSettingsStorage;
import com.zenrivio.batteryadvisor.storage.BaStorageAgent;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The battery modes and their application. The "extend" mode turns off what costs battery
 * (Wi-Fi, Bluetooth, sync, vibration) and shortens the screen time-out and lowers the
 * brightness; before a mode is applied, the settings it changes are saved, and the "restore" mode
 * gives them back. The saved settings are kept in "com.zenrivio.batteryadvisor.mode.restore".
 */
public class ModeListener {

    /** Told when a mode has been applied. */
    /** Told of the engine's events (e.g. {@link #EVENT_OPTIMIZED}). */
    public interface EventListener {
        void onEvent(int event);
    }

    /** A mode other than the restore mode was applied: the device items were optimized. */
    public static final int EVENT_OPTIMIZED = 5;

    private final java.util.List<EventListener> eventListeners =
            new java.util.concurrent.CopyOnWriteArrayList<EventListener>();

    public void addEventListener(EventListener listener) {
        if (listener != null && !eventListeners.contains(listener)) {
            eventListeners.add(listener);
        }
    }

    public void removeEventListener(EventListener listener) {
        eventListeners.remove(listener);
    }

    public interface ModeRepositoryListener {
        void onModeApply(int trigger, BatteryMode previous, BatteryMode current);
    }

    public static final String MODE_EXTEND = "extend";
    public static final String MODE_RESTORE = "restore";

    /** Trigger of onModeApply: applied by the user, or by the rules. */
    public static final int TRIGGER_MANUAL = 0;
    public static final int TRIGGER_AUTO = 1;

    private static final String RESTORE_STORE = "com.zenrivio.batteryadvisor.mode.restore";

    private final Context context;
    private final CopyOnWriteArrayList<ModeRepositoryListener> listeners = new CopyOnWriteArrayList<ModeRepositoryListener>();
    private volatile BatteryMode current;
    private boolean started;

    public ModeListener(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized void start() {
        started = true;
    }

    /** Stops and gives the saved settings back. */
    public void stop() {
        synchronized (this) {
            started = false;
        }
        restore();
    }

    public BatteryMode findMode(String id) {
        if (MODE_EXTEND.equals(id)) {
            BatteryMode mode = new BatteryMode(MODE_EXTEND);
            mode.addItem(new ModeItem(ItemProvider.WIFI, Boolean.FALSE));
            mode.addItem(new ModeItem(ItemProvider.BLUETOOTH, Boolean.FALSE));
            mode.addItem(new ModeItem(ItemProvider.SYNC, Boolean.FALSE));
            mode.addItem(new ModeItem(ItemProvider.VIBRATE, Boolean.FALSE));
            mode.addItem(new ModeItem(ItemProvider.TIMEOUT, Integer.valueOf(15000)));
            mode.addItem(new ModeItem(ItemProvider.BRIGHTNESS, Integer.valueOf(30)));
            return mode;
        }
        if (MODE_RESTORE.equals(id)) {
            return getRestoreMode();
        }
        return null;
    }

    /** The settings saved before the last mode was applied. */
    private BatteryMode getRestoreMode() {
        BatteryMode mode = new BatteryMode(MODE_RESTORE);
        SharedPreferences saved = context.getSharedPreferences(RESTORE_STORE, Context.MODE_PRIVATE);
        for (String id : ItemProvider.ITEMS) {
            if (saved.contains(id + ".bool")) {
                mode.addItem(new ModeItem(id, Boolean.valueOf(saved.getBoolean(id + ".bool", false))));
            } else if (saved.contains(id + ".int")) {
                mode.addItem(new ModeItem(id, Integer.valueOf(saved.getInt(id + ".int", 0))));
            }
        }
        return mode;
    }

    /** Applies a mode now (manual); the user's settings are saved first unless it is the restore mode. */
    public void applyMode(BatteryMode mode, boolean fromRules) {
        apply(mode, fromRules ? TRIGGER_AUTO : TRIGGER_MANUAL);
    }

    void apply(BatteryMode mode, int trigger) {
        ItemProvider provider = ItemProvider.getInstance(context);
        boolean restoring = MODE_RESTORE.equals(mode.getName());
        SharedPreferences.Editor saved = context.getSharedPreferences(RESTORE_STORE, Context.MODE_PRIVATE).edit();
        for (ModeItem item : mode.getItems()) {
            try {
                ItemChecker checker = provider.getChecker(item.itemId);
                if (checker == null || !checker.isSupported() || !checker.check(item.value)) {
                    continue;
                }
                if (!restoring) {
                    Object old = checker.getValue();
                    if (old instanceof Boolean) {
                        saved.putBoolean(item.itemId + ".bool", (Boolean) old);
                    } else if (old instanceof Integer) {
                        saved.putInt(item.itemId + ".int", (Integer) old);
                    }
                }
                checker.apply(item.value);
                checker.notifyChanged();
            } catch (Exception e) {
                Logger.w("ModeListener", "apply " + item.itemId, e);
            }
        }
        if (restoring) {
            saved.clear();
        }
        saved.apply();
        if (trigger == TRIGGER_AUTO && MODE_EXTEND.equals(mode.getName())) {
            // read back by the summary screen as the time of the last automatic extend
            BaStorageAgent.putLong(context, BaSettingsStorage.NAME, "last extend auto", System.currentTimeMillis());
        }
        BatteryMode previous = current;
        current = mode;
        for (ModeRepositoryListener listener : listeners) {
            listener.onModeApply(trigger, previous, mode);
        }
        if (!restoring) {
            for (EventListener listener : eventListeners) {
                listener.onEvent(EVENT_OPTIMIZED);
            }
        }
    }

    /** The mode applied last, or null. */
    public BatteryMode getCurrentMode() {
        return current;
    }

    /** Gives the saved settings back, if any were saved. */
    public void restore() {
        BatteryMode restore = getRestoreMode();
        if (!restore.getItems().isEmpty()) {
            apply(restore, TRIGGER_AUTO);
        }
    }

    /** The battery is charged again (to the restore level): the saved settings are given back. */
    public void onBatteryLow() {
        restore();
    }

    public void addListener(ModeRepositoryListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(ModeRepositoryListener listener) {
        listeners.remove(listener);
    }
}
