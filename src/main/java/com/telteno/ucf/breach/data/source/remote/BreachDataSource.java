/*
 * Declares remote data calls in Kotlin suspend form: each method takes a trailing Continuation and
 * yields a Flow of Result values whose failures are BreachError. A caller therefore resumes once
 * to get the Flow and must then collect it to receive the data or the outcome of a write.
 */
package com.telteno.ucf.breach.data.source.remote;

import com.telteno.ucf.breach.model.Article;
import com.telteno.ucf.breach.model.BreachError;
import com.telteno.ucf.breach.model.Target;
import com.telteno.ucf.pedestal.interfaces.result.Result;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BreachDataSource {
    /**
     * Yields a Flow holding a single Article for one id, whereas fetchItemsFor yields a list of
     * Articles for one id.
     */
    @Nullable
    Object fetchItems(@NotNull String id,
                      @NotNull Continuation<? super Flow<? extends Result<Article, ? extends BreachError>>> continuation);

    /**
     * Write methods such as this one, removeItems, setItems and saveItems emit Unit on success, so
     * a collector sees only success or a BreachError.
     */
    @Nullable
    Object updateItems(@NotNull List<String> ids,
                       @NotNull Continuation<? super Flow<? extends Result<Unit, ? extends BreachError>>> continuation);

    /**
     * fetchIds and fetchNames both emit lists of String and take no argument apart from the
     * continuation.
     */
    @Nullable
    Object fetchIds(@NotNull Continuation<? super Flow<? extends Result<? extends List<String>, ? extends BreachError>>> continuation);

    @Nullable
    Object removeItems(@NotNull List<String> ids,
                       @NotNull Continuation<? super Flow<? extends Result<Unit, ? extends BreachError>>> continuation);

    @Nullable
    Object fetchValues(@NotNull Continuation<? super Flow<? extends Result<? extends List<Target>, ? extends BreachError>>> continuation);

    @Nullable
    Object setItems(@NotNull List<String> ids,
                    @NotNull Continuation<? super Flow<? extends Result<Unit, ? extends BreachError>>> continuation);

    @Nullable
    Object fetchItemsFor(@NotNull String id,
                         @NotNull Continuation<? super Flow<? extends Result<? extends List<Article>, ? extends BreachError>>> continuation);

    @Nullable
    Object saveItems(@NotNull List<String> ids,
                     @NotNull Continuation<? super Flow<? extends Result<Unit, ? extends BreachError>>> continuation);

    @Nullable
    Object fetchNames(@NotNull Continuation<? super Flow<? extends Result<? extends List<String>, ? extends BreachError>>> continuation);
}
