package com.telteno.ucf.pedestal.interfaces.observer;

/**
 * An observer added to an {@link ObserverRegistry}; told after each change of what it watches.
 */
public interface Observer {
    void onChanged();
}
