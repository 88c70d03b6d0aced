/*
 * Component describing home state: a count and a doorman state as StateFlows, a nullable package,
 * an enabled flag and several flows of Outcome pairing a String with a Payload.
 */
package com.telteno.ucf.interfaces;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HomeActionState extends com.telteno.ucf.pedestal.interfaces.Component {
    @NotNull
    StateFlow<Integer> homeCount();

    /**
     * May return null, so callers must handle the absent case.
     */
    @Nullable
    String homePackage();

    boolean isHomeEnabled();

    /**
     * Takes package and class names plus a label, and the label is the only nullable argument.
     */
    @NotNull
    Flow<com.telteno.ucf.pedestal.interfaces.model.Outcome<String, com.telteno.ucf.pedestal.interfaces.data.Payload>> homeEvents(
            @NotNull
                    String packageName,
            @NotNull
                    String className,
            @Nullable
                    String label
    );

    @NotNull
    StateFlow<com.telteno.ucf.interfaces.doorman.DoormanState> homeState();

    @NotNull
    Flow<com.telteno.ucf.pedestal.interfaces.model.Outcome<String, com.telteno.ucf.pedestal.interfaces.data.Payload>> homeUpdates();

    /**
     * Overload taking an ignoreHidden flag; Java interfaces carry no default values, so the
     * no-argument form above is a separate method.
     */
    @NotNull
    Flow<com.telteno.ucf.pedestal.interfaces.model.Outcome<String, com.telteno.ucf.pedestal.interfaces.data.Payload>> homeUpdates(
            boolean ignoreHidden
    );
}
