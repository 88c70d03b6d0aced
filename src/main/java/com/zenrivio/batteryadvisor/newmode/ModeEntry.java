package com.zenrivio.batteryadvisor.newmode;

/** A mode rule: under its trigger ("auto", "manual"), when its condition holds, do its action. */
public class ModeEntry {

    private final String name;
    private final String trigger;
    private final Mode mode;
    private final ModeAction action;

    public ModeEntry(String name, String trigger, Mode mode, ModeAction action) {
        this.name = name;
        this.trigger = trigger;
        this.mode = mode;
        this.action = action;
    }

    public String getName() {
        return name;
    }

    public String getTrigger() {
        return trigger;
    }

    /** The rule's condition. */
    public Mode getMode() {
        return mode;
    }

    public Mode getCondition() {
        return mode;
    }

    public ModeAction getAction() {
        return action;
    }
}
