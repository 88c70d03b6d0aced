package com.telteno.ucf.data.mapping;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Suspending conversion of a failure into a value of type E.
public interface ErrorMapper<E> {
    /**
     * Returns the mapped value or a coroutine suspension marker, as suspending calls compiled to
     * Java do.
     */
    @Nullable Object map(@Nullable String notNullOnError, @NotNull Throwable error, @NotNull Continuation<? super E> continuation);

}
