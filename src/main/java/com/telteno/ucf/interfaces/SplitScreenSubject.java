/*
 * Component handing out an RxJava PublishSubject of SplitScreenState events, so holders can both
 * emit and subscribe, and late subscribers miss earlier events.
 */
package com.telteno.ucf.interfaces;

import com.telteno.ucf.interfaces.device.SplitScreenState;

import io.reactivex.subjects.PublishSubject;

import org.jetbrains.annotations.NotNull;

import com.telteno.ucf.pedestal.interfaces.model.Event;

public interface SplitScreenSubject extends com.telteno.ucf.pedestal.interfaces.Component {
    @NotNull
    PublishSubject<Event<SplitScreenState>> splitScreenEvents();
}
