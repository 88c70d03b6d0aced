/*
 * Pairs a boolean setter with a LiveData observer for both highlighted and selected, and adds
 * isActive, observer registration and reset.
 */
package com.telteno.ucf.pedestal.interfaces;

import androidx.lifecycle.LiveData;

import com.telteno.ucf.pedestal.interfaces.observer.ObserverRegistry;

import org.jetbrains.annotations.NotNull;

public interface SelectionState extends Resettable, ObserverRegistry {
    boolean isActive();

    @NotNull
    LiveData<Boolean> observeHighlighted();

    @NotNull LiveData<Boolean> observeSelected();


    void setHighlighted(boolean highlight);

    void setSelected(boolean selected);
}
