/*
 * Contract for a store of string entries: reading returns a non-null ArrayList, and adding takes
 * three strings in Kotlin's coroutine calling form, with a Continuation argument.
 */
package com.belnorex.core.data;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EntryStore {
    @NotNull
    ArrayList<String> getEntries();

    @Nullable
    Object addEntry(@NotNull String first, @NotNull String second, @NotNull String third, @NotNull Continuation<? super Unit> continuation);
}
