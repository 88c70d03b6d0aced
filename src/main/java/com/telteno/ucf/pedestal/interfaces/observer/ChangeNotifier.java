package com.telteno.ucf.pedestal.interfaces.observer;

/**
 * Tells one listener when the data it watches has changed.
 */
public interface ChangeNotifier {
    void setListener(Listener listener);

    /** Told after each change. */
    interface Listener {
        void onChanged();
    }
}
