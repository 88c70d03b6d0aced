/*
 * Feature reporting app visibility as a boolean snapshot, a VisibilityState StateFlow, a Boolean
 * StateFlow and a stream of VisibilityItem outcomes, plus a clear call.
 */
package com.telteno.ucf.interfaces;

import com.telteno.ucf.pedestal.interfaces.model.Outcome;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public interface RetainedAppVisibility extends com.telteno.ucf.pedestal.interfaces.feature.Feature {
    boolean isAppVisible();

    @NotNull
    StateFlow<com.telteno.ucf.interfaces.visibility.VisibilityState> visibilityState();
    
    /**
     * The retained flag is the only input, and each emitted Outcome pairs a String with a
     * VisibilityItem.
     */
    @NotNull
    Flow<Outcome<String, com.telteno.ucf.interfaces.visibility.VisibilityItem>> observeVisibility(
            boolean retained
    );

    void clearVisibility();

    @NotNull
    StateFlow<Boolean> visibilityFlow();
}
