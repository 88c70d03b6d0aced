package com.zenrivio.utils;

import java.util.Observable;
import java.util.Observer;

/**
 * App-wide "state changed" signal: components observe it to re-apply their state (as after a
 * license change).
 */
public final class StateNotifier {

    private static final Observable sObservable = new Observable() {
        @Override
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
        }
    };

    private StateNotifier() {
    }

    public static void addObserver(Observer observer) {
        sObservable.addObserver(observer);
    }

    public static void deleteObserver(Observer observer) {
        sObservable.deleteObserver(observer);
    }

    public static void notifyStateChanged() {
        sObservable.notifyObservers(null);
    }
}
