package com.zenrivio.batteryadvisor.newmode;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.batteryadvisor.storage.BatterySettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The battery mode rules, by trigger. "auto": below the auto-extend threshold apply the extend
 * mode ("optimizeSave"), above it restore the user's settings ("restoreSave"); "manual": apply the
 * extend mode. The thresholds of each rule and the set of active rules are kept in
 * "com.zenrivio.batteryadvisor.rules".
 */
public final class ModeManager {

    /** Told when rules become active or stop being active. */
    public interface RuleManagerListener {
        void onRuleAdded(ModeEntry rule);

        void onRulesAdded(Collection<ModeEntry> rules);

        void onRulesRemoved(Collection<ModeEntry> rules);
    }

    static final String STORE = "com.zenrivio.batteryadvisor.rules";

    private static ModeManager sInstance;

    private final Context context;
    private final Map<String, ModeEntry> rules = new LinkedHashMap<String, ModeEntry>();
    private final Set<ModeEntry> active = new LinkedHashSet<ModeEntry>();
    private final CopyOnWriteArrayList<RuleManagerListener> listeners = new CopyOnWriteArrayList<RuleManagerListener>();

    private ModeManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ModeManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ModeManager(context);
        }
        return sInstance;
    }

    static synchronized ModeManager current() {
        return sInstance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    /** Builds the rules with their stored thresholds and makes the stored active rules active again. */
    public void load() {
        int threshold = BatterySettings.getAutoExtendThreshold(context);
        Collection<ModeEntry> restored = new ArrayList<ModeEntry>();
        synchronized (this) {
            rules.clear();
            put(new ModeEntry("optimizeSave", "auto", new ExtendModeSettings(0, threshold),
                    new ModeIdAction(ModeListener.MODE_EXTEND)));
            put(new ModeEntry("restoreSave", "auto", new ExtendModeSettings(threshold, 100),
                    new ModeIdAction(ModeListener.MODE_RESTORE)));
            put(new ModeEntry("manual", "manual", new ExtendModeSettings(0, 100),
                    new ModeIdAction(ModeListener.MODE_EXTEND)));
            Set<String> names = prefs().getStringSet("active", null);
            if (names != null) {
                for (String name : names) {
                    ModeEntry entry = rules.get(name);
                    if (entry != null) {
                        restored.add(entry);
                    }
                }
            }
        }
        if (!restored.isEmpty()) {
            addRules(restored);
        }
    }

    private void put(ModeEntry entry) {
        Mode mode = entry.getMode();
        if (mode instanceof ExtendModeSettings) {
            ExtendModeSettings range = (ExtendModeSettings) mode;
            SharedPreferences prefs = prefs();
            range.setThresholds(prefs.getInt(entry.getName() + ".start", range.getStartThreshold()),
                    prefs.getInt(entry.getName() + ".end", range.getEndThreshold()));
        }
        rules.put(entry.getName(), entry);
    }

    public synchronized Collection<ModeEntry> getRules(String trigger) {
        Collection<ModeEntry> result = new ArrayList<ModeEntry>();
        for (ModeEntry entry : rules.values()) {
            if (entry.getTrigger().equals(trigger)) {
                result.add(entry);
            }
        }
        return result;
    }

    public Collection<ModeEntry> getModes(String trigger) {
        return getRules(trigger);
    }

    /** Saves a rule's changed thresholds. */
    public void updateMode(ModeEntry entry) {
        Mode mode = entry.getMode();
        if (mode instanceof ExtendModeSettings) {
            ExtendModeSettings range = (ExtendModeSettings) mode;
            prefs().edit().putInt(entry.getName() + ".start", range.getStartThreshold())
                    .putInt(entry.getName() + ".end", range.getEndThreshold()).apply();
        }
    }

    public synchronized Collection<ModeEntry> getActiveRules() {
        return new ArrayList<ModeEntry>(active);
    }

    /** Makes the rules active; listeners hear all of them (a rule may already have been active since load). */
    public void addRules(Collection<ModeEntry> added) {
        synchronized (this) {
            active.addAll(added);
        }
        if (!added.isEmpty()) {
            for (RuleManagerListener listener : listeners) {
                listener.onRulesAdded(added);
            }
        }
    }

    public void removeRules(Collection<ModeEntry> removed) {
        Collection<ModeEntry> changed = new ArrayList<ModeEntry>();
        synchronized (this) {
            for (ModeEntry entry : removed) {
                if (active.remove(entry)) {
                    changed.add(entry);
                }
            }
        }
        if (!changed.isEmpty()) {
            for (RuleManagerListener listener : listeners) {
                listener.onRulesRemoved(changed);
            }
        }
    }

    public void addListener(RuleManagerListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(RuleManagerListener listener) {
        listeners.remove(listener);
    }

    /** Keeps the names of the active rules, so they are active again after a restart. */
    synchronized void saveActive() {
        Set<String> names = new LinkedHashSet<String>();
        for (ModeEntry entry : active) {
            names.add(entry.getName());
        }
        prefs().edit().putStringSet("active", names).apply();
    }
}
