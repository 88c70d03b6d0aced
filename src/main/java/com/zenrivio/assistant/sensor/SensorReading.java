package com.zenrivio.assistant.sensor;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A named reading of the battery assistant ("hog_apps", "sensors") with the listeners that want
 * to hear when it changes. The views register under three pairs of names; all go to one list.
 */
public abstract class SensorReading {
    private final String name;
    private final CopyOnWriteArrayList<SensorListener> listeners = new CopyOnWriteArrayList<SensorListener>();

    protected SensorReading(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Reads the current value again and tells the listeners when it changed. */
    public abstract void refresh();

    public void addListener(SensorListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void removeListener(SensorListener listener) {
        listeners.remove(listener);
    }

    public void register(SensorListener listener) {
        addListener(listener);
    }

    public void unregister(SensorListener listener) {
        removeListener(listener);
    }

    public void registerListener(SensorListener listener) {
        addListener(listener);
    }

    public void unregisterListener(SensorListener listener) {
        removeListener(listener);
    }

    protected void notifyChanged() {
        for (SensorListener listener : listeners) {
            listener.onSensorChanged();
        }
    }
}
