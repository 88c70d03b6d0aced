package com.zenrivio.assistant.sensor;

/**
 * A reading that counts something (hog apps, battery-draining switches that are on). The count is
 * read by {@link #readCount()}; {@link #refresh()} stores it and tells the listeners on change.
 */
public abstract class CountSensor extends SensorReading {
    private int count = -1;

    protected CountSensor(String name) {
        super(name);
    }

    protected abstract int readCount();

    public synchronized int getCount() {
        if (count < 0) {
            count = Math.max(0, readCount());
        }
        return count;
    }

    @Override
    public void refresh() {
        int newCount = Math.max(0, readCount());
        boolean changed;
        synchronized (this) {
            changed = newCount != count;
            count = newCount;
        }
        if (changed) {
            notifyChanged();
        }
    }
}
