/*
 * Component and Feature exposing screen state as non-null LiveData holding Boolean values.
 */
package com.telteno.ucf.interfaces;

import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;

public interface ScreenStateSource extends com.telteno.ucf.pedestal.interfaces.Component, com.telteno.ucf.pedestal.interfaces.feature.Feature {
    @NotNull
    LiveData<Boolean> screenState();
}
