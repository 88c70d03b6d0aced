package com.zenrivio.batteryadvisor.checker;

import com.zenrivio.batteryadvisor.device.ItemListener;
import com.zenrivio.batteryadvisor.device.ItemObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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

    private final List<ItemListener> listeners = new CopyOnWriteArrayList<ItemListener>();

    /** The listener hears at once that the item may be optimized, so it checks the item's state. */
    public void addListener(ItemListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            listener.onDeviceOptimizable(this);
        }
    }

    public void removeListener(ItemListener listener) {
        listeners.remove(listener);
    }

    private final List<ItemObserver> observers = new CopyOnWriteArrayList<ItemObserver>();
    private String itemId;

    /** The setting id of the item (ItemProvider's WIFI, BLUETOOTH, ...). */
    public String getName() {
        return itemId;
    }

    void setName(String itemId) {
        this.itemId = itemId;
    }

    public void addObserver(ItemObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(ItemObserver observer) {
        observers.remove(observer);
    }

    /** Tells the observers that the item's state was changed (e.g. a mode applied it). */
    public void notifyChanged() {
        for (ItemObserver observer : observers) {
            observer.onDeviceChanged(this);
        }
    }
}
