package com.zenrivio.batteryadvisor.newmode;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Runs the active mode rules: on each update the first active rule whose condition holds gives
 * the mode to apply; a mode is applied once until another one takes its place.
 */
class BatteryEngine {

    private final Context context;
    private final List<ModeEntry> rules = new ArrayList<ModeEntry>();
    private String appliedModeId;

    BatteryEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    synchronized void addRule(ModeEntry rule) {
        if (!rules.contains(rule)) {
            rules.add(rule);
        }
    }

    synchronized void addRules(Collection<ModeEntry> added) {
        for (ModeEntry rule : added) {
            addRule(rule);
        }
    }

    synchronized void removeRules(Collection<ModeEntry> removed) {
        rules.removeAll(removed);
    }

    void update() {
        String modeId = null;
        synchronized (this) {
            for (ModeEntry rule : rules) {
                Mode condition = rule.getCondition();
                if (condition != null && condition.isSatisfied(context)
                        && rule.getAction() instanceof ModeIdAction) {
                    modeId = ((ModeIdAction) rule.getAction()).getModeId();
                    break;
                }
            }
            if (modeId == null || modeId.equals(appliedModeId)) {
                return;
            }
            appliedModeId = modeId;
        }
        ModeListener modes = OptimizationManager.getInstance(context).getModeSource();
        BatteryMode mode = modes.findMode(modeId);
        if (mode != null) {
            modes.apply(mode, ModeListener.TRIGGER_AUTO);
        }
    }
}
