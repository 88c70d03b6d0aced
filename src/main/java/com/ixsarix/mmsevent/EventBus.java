package com.ixsarix.mmsevent;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivers posted events to every observer, on the main thread, in the order of posting.
 */
public class EventBus {

    private final List<Observer<Event>> observers = new ArrayList<Observer<Event>>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void addObserver(Observer<Event> observer) {
        synchronized (observers) {
            if (observer != null && !observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    public void removeObserver(Observer<Event> observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    /** Posts the event; observers hear it on the main thread. */
    public void post(final Event event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(event);
                }
            });
        }
    }

    public void postEvent(Event event) {
        post(event);
    }

    private void dispatch(Event event) {
        List<Observer<Event>> copy;
        synchronized (observers) {
            copy = new ArrayList<Observer<Event>>(observers);
        }
        for (Observer<Event> observer : copy) {
            observer.onChanged(event);
        }
    }
}
