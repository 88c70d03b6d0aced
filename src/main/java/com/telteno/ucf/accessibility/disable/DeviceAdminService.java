/*
 * Describes asynchronous reads and writes of state entries, detail categories and detail items,
 * plus a label lookup and a notification permission request. Every method except setListener is a
 * Kotlin suspend function seen from Java. Each of these takes a trailing Continuation and returns
 * Object, which is either the COROUTINE_SUSPENDED marker or the finished Outcome, so callers
 * normally invoke them from Kotlin coroutines. setListener is the one synchronous member and takes
 * a nullable StateChange listener.
 */
package com.telteno.ucf.accessibility.disable;

import com.telteno.ucf.accessibility.disable.StateRequest;
import com.telteno.ucf.accessibility.error.ServiceError;
import com.telteno.ucf.accessibility.model.DetailCategory;
import com.telteno.ucf.accessibility.model.DetailItem;
import com.telteno.ucf.accessibility.model.StateEntry;
import com.telteno.ucf.accessibility.model.StateSnapshot;
import com.telteno.ucf.pedestal.interfaces.listener.StateChange;
import com.telteno.ucf.pedestal.interfaces.result.Outcome;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspending operations whose results carry either a value or a {@link ServiceError}.
 */
public interface DeviceAdminService {

    /**
     * Success carries Unit, so only the failure side holds data.
     */
    @Nullable Object requestNotificationPermission(@NotNull StateEntry deviceInfo, @NotNull Continuation<? super Outcome<Unit, ? extends ServiceError>> $completion);

    void setListener(@Nullable StateChange.Listener callback);

    @Nullable Object getState(@NotNull StateRequest deviceInfo, @NotNull Continuation<? super Outcome<StateSnapshot, ? extends ServiceError>> $completion);

    /**
     * Narrows a lookup by category and string key, and success is a plain String.
     */
    @Nullable Object getStateById(@NotNull DetailCategory deviceInfo, @NotNull String key, @NotNull Continuation<? super Outcome<String, ? extends ServiceError>> $completion);

    @Nullable Object getAllStates(@NotNull Continuation<? super Outcome<? extends List<StateEntry>, ? extends ServiceError>> $completion);

    @Nullable Object getDetails(@NotNull String key, @NotNull Continuation<? super Outcome<DetailItem, ? extends ServiceError>> $completion);

    @Nullable Object getAllDetails(@NotNull Continuation<? super Outcome<? extends List<? extends DetailCategory>, ? extends ServiceError>> $completion);

    @Nullable Object getLabel(@NotNull String installToken, @NotNull String appName, @NotNull Continuation<? super Outcome<String, ? extends ServiceError>> $completion);

    @Nullable Object applyChange(@NotNull DetailItem change, @NotNull Continuation<? super Outcome<Unit, ? extends ServiceError>> $completion);

    /**
     * The only suspending method whose object parameter is nullable; success yields a list of
     * DetailItem.
     */
    @Nullable Object applyChanges(@Nullable DetailCategory installToken, @NotNull Continuation<? super Outcome<? extends List<DetailItem>, ? extends ServiceError>> $completion);
}
