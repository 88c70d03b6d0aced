package com.telteno.ucf.status.source;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

/**
 * Exposes on/off state as a StateFlow, so collectors always get a current value.
 */
public interface ActiveStateSource {
    /** Current on/off state as a flow. */
    @NotNull
    StateFlow<Boolean> activeState();
}
