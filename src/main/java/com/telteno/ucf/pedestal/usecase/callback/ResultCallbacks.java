/*
 * Pair of result callbacks, one for the error path and one for success, each taking a no-argument
 * Kotlin function that returns Unit.
 */
package com.telteno.ucf.pedestal.usecase.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface ResultCallbacks {
    void onError(@NotNull Function0<Unit> function0);

    void onSuccess(@NotNull Function0<Unit> function0);
}
