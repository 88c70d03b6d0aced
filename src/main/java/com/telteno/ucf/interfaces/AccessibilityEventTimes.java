/*
 * Component and Feature exposing the last event time both as a Date and as a long, plus a reset
 * call.
 */
package com.telteno.ucf.interfaces;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public interface AccessibilityEventTimes extends com.telteno.ucf.pedestal.interfaces.Component, com.telteno.ucf.pedestal.interfaces.feature.Feature {

    @NotNull
    Date lastEventTime();
    long lastEventMillis();

    void reset();
}
