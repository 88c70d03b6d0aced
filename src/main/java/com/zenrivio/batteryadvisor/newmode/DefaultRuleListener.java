package com.zenrivio.batteryadvisor.newmode;

import java.util.Collection;

/** Stores which rules are active whenever that changes. */
class DefaultRuleListener implements ModeManager.RuleManagerListener {

    private static void save() {
        ModeManager manager = ModeManager.current();
        if (manager != null) {
            manager.saveActive();
        }
    }

    @Override
    public void onRuleAdded(ModeEntry rule) {
        save();
    }

    @Override
    public void onRulesAdded(Collection<ModeEntry> rules) {
        save();
    }

    @Override
    public void onRulesRemoved(Collection<ModeEntry> rules) {
        save();
    }
}
