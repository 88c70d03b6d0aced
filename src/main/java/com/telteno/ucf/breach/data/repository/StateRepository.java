/*
 * Declares a repository of Kotlin Flow streams over Article and Target data, where every method
 * wraps what it emits in a Result whose failure type is BreachError. The observe methods emit
 * lists or a single Article. The update methods take ids or targets and emit Unit on success, so a
 * caller learns of completion or failure only by collecting the returned Flow.
 */
package com.telteno.ucf.breach.data.repository;

import com.telteno.ucf.breach.model.Article;
import com.telteno.ucf.breach.model.BreachError;
import com.telteno.ucf.breach.model.Target;
import com.telteno.ucf.pedestal.interfaces.result.Result;

import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface StateRepository {

    @NotNull
    Flow<Result<List<Article>, BreachError>> observeItems();

    @NotNull
    Flow<Result<Unit, BreachError>> updateItems(@NotNull List<String> ids);

    @NotNull
    Flow<Result<List<Target>, BreachError>> observeValues();

    @NotNull
    Flow<Result<Unit, BreachError>> updateValues(@NotNull List<Target> targets);

    @NotNull
    Flow<Result<List<Target>, BreachError>> observeStates();

    @NotNull
    Flow<Result<Unit, BreachError>> updateStates(@NotNull List<Target> targets);

    @NotNull
    Flow<Result<List<Article>, BreachError>> observeStatesEnabled(boolean enabled);

    @NotNull
    Flow<Result<List<Article>, BreachError>> observeItem(@NotNull Target target);

    @NotNull
    Flow<Result<Unit, BreachError>> updateItemNames(@NotNull List<String> ids);

    /**
     * Unlike observeItem and observeStatesEnabled, this emits one Article rather than a list.
     */
    @NotNull
    Flow<Result<Article, BreachError>> observeItemById(@NotNull String id);

    @NotNull
    Flow<Result<Unit, BreachError>> updateItemIds(@NotNull List<String> ids);

    @NotNull
    Flow<Result<Unit, BreachError>> updateItemsByIds(@NotNull List<String> ids);
}
