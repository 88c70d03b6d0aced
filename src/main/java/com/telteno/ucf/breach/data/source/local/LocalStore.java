/*
 * Declares local storage operations over Target lists.
 */
package com.telteno.ucf.breach.data.source.local;

import com.telteno.ucf.breach.model.Target;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LocalStore {
    @Nullable
    Object load();

    @Nullable
    Object clear();

    /**
     * Uses the Kotlin suspend shape: the Boolean arrives through the continuation, or is returned
     * directly when the call does not suspend.
     */
    @Nullable
    Object contains(@NotNull List<Target> targets,
                    @NotNull Continuation<? super Boolean> continuation);
}
