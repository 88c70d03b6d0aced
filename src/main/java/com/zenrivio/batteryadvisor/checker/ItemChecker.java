package com.zenrivio.batteryadvisor.checker;

/** One device setting that battery modes change: reads, compares and sets it. */
public abstract class ItemChecker {

    /** Whether the app can change this setting on this device. */
    public abstract boolean isSupported();

    /** The setting's current value. */
    public abstract Object getValue();

    /** Sets the setting. */
    public abstract void apply(Object value);

    /** Whether setting the value would change the device (the current value differs). */
    public boolean check(Object value) {
        Object current = getValue();
        return current != null && !current.equals(value);
    }
}
