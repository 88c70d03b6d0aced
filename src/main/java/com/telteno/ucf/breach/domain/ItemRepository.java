/*
 * A contract for an item store that callers read through streams. Lookups by id, by list of ids,
 * by query or by filter return Flows of Event values, each pairing a payload with an ItemError.
 * itemsState and itemsResult expose the latest snapshot as StateFlows. The interface also extends
 * ActionCallback, so every implementation must meet that contract as well.
 */
package com.telteno.ucf.breach.domain;

import com.telteno.ucf.breach.domain.model.ItemState;
import com.telteno.ucf.breach.domain.model.ItemsResult;
import com.telteno.ucf.pedestal.interfaces.ActionCallback;
import com.telteno.ucf.pedestal.interfaces.event.Event;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public interface ItemRepository extends ActionCallback {
    @NotNull Flow<Event<String, ItemError>> fetchItem(@NotNull String itemId);
    @NotNull Flow<Event<String, ItemError>> loadItem(@NotNull String itemId);
    @NotNull Flow<Event<String, ItemError>> observeItem(@NotNull ItemQuery query);
    @NotNull Flow<Event<String, ItemError>> findItem(@NotNull String itemId);
    @NotNull Flow<Event<String, ItemError>> loadItems(@NotNull List<String> itemIds);

    /**
     * A StateFlow always holds a current value, so a new collector gets the latest state at once
     * and then only values that differ from the previous one.
     */
    @NotNull StateFlow<ItemState> itemsState();
    @NotNull StateFlow<ItemsResult> itemsResult();

    @NotNull Flow<Event<ItemKey, ItemError>> observeFilteredItems(@NotNull ItemFilter filter);
    /**
     * The append flag is passed through to the implementation, which alone decides its effect.
     */
    @NotNull Flow<Event<ItemAvailability, ItemError>> observeItemAvailability(boolean append);
    @NotNull Flow<Event<ItemStatus, ItemError>> observeItemStatus(@NotNull String itemId);
    @NotNull Flow<Event<String, ItemError>> observeAllItems();
    @NotNull Flow<Event<String, ItemError>> observeItems(@NotNull List<String> itemIds);
}
