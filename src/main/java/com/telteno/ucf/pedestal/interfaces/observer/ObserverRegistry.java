/*
 * Declares only a method for adding a non-null Observer; no removal method is declared.
 */
package com.telteno.ucf.pedestal.interfaces.observer;

import org.jetbrains.annotations.NotNull;

public interface ObserverRegistry {
    void addObserver(@NotNull Observer observer);
}
