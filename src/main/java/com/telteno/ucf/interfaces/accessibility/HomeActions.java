/*
 * Read access to a list of DeviceState values, both as an observable StateFlow and as a plain
 * list. It also offers per-id lookups of enabled state, key and message, and an RxJava Observer
 * subscription for Unit events.
 */
package com.telteno.ucf.interfaces.accessibility;

import com.telteno.ucf.pedestal.interfaces.model.Event;

import io.reactivex.Observer;

import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HomeActions {
    @NotNull
    StateFlow<List<DeviceState>> stateFlow();

    @NotNull
    List<DeviceState> states();

    boolean isEnabled(long id);

    @Nullable
    String keyOf(long id);

    @Nullable
    String messageOf(long id);

    void subscribe(@NotNull Observer<Event<Unit>> observer);
}
