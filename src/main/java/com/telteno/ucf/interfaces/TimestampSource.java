/*
 * Component exposing the last-seen time as a StateFlow of Date events, and a StateFlow always
 * holds a current value.
 */
package com.telteno.ucf.interfaces;

import java.util.Date;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

import com.telteno.ucf.pedestal.interfaces.model.Event;

public interface TimestampSource extends com.telteno.ucf.pedestal.interfaces.Component {
    @NotNull
    StateFlow<Event<Date>> lastSeenFlow();
}
