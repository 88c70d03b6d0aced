package com.zenrivio.floatingwindow;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches one part of the device (memory, threats, battery, notable apps) for the assistant and
 * tells its observers, with its id, when that part's status may have changed. Observers are kept
 * in {@link #observers}; subclasses lock on that list.
 */
public abstract class StatusMonitor {

    /** Hears status changes; the argument is the id of the monitor that changed. */
    public interface StatusObserver {
        void onStatusChanged(int id);
    }

    protected final List<StatusObserver> observers = new ArrayList<StatusObserver>();

    private final int id;

    public StatusMonitor(Context context, int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void addObserver(StatusObserver observer) {
        synchronized (observers) {
            if (observer != null && !observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    public void removeObserver(StatusObserver observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    protected void clearObservers() {
        synchronized (observers) {
            observers.clear();
        }
    }

    /** Calls every observer, outside the lock, with this monitor's id. */
    protected void notifyStatusChanged() {
        List<StatusObserver> copy;
        synchronized (observers) {
            copy = new ArrayList<StatusObserver>(observers);
        }
        for (StatusObserver observer : copy) {
            observer.onStatusChanged(id);
        }
    }

    public abstract StatusManager.Status getStatus();

    /** Starts watching. */
    public abstract void enable();

    /** Stops watching. */
    public abstract void disable();
}
