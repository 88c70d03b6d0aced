package com.telteno.ucf.breaches.presentation

import com.telteno.ucf.breaches.model.data.Action
import com.telteno.ucf.breaches.model.data.Item
import com.telteno.ucf.breaches.model.data.ItemSet
import com.telteno.ucf.breaches.presentation.results.Change
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of the breaches screens: the monitored items shown, the pending change the user is asked
 * about, and whether the feature is on.
 */
class BreachesController(
    private val requester: ChannelRequester = ChannelRequester(),
    private val accessibilityText: String? = null,
    private val passwordText: String? = null
) {
    private val items = MutableStateFlow(ItemSet(emptyList()))
    private val state = MutableStateFlow<Change?>(null)
    private val enabled = MutableStateFlow(false)

    fun setEnabled(value: Boolean) {
        enabled.value = value
    }

    fun isEnabled(): Boolean = enabled.value

    fun itemsFlow(): MutableStateFlow<ItemSet> = items

    fun stateFlow(): MutableStateFlow<Change?> = state

    fun requester(): ChannelRequester = requester

    fun accessibilityFor(): String? = accessibilityText

    fun passwordFor(): String? = passwordText

    /** The text shown for [item]: the action's value when the action is about this item. */
    fun transform(item: Item, action: Action?): String =
        if (action != null && action.itemId == item.id && action.kind == item.kind) action.value else item.data

    /** Sends the items shown again to the listeners of the breaches channel. */
    fun refresh() {
        requester.request(RegisteredChannels.Channel.BREACHES, items.value, ItemSet::class.java)
    }
}
