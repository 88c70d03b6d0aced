/*
 * A result event for card detail lists that adds nothing to EventResult.
 */
package com.android.mcafee.ui.dashboard

import com.android.mcafee.eventsbus.events.EventResult

class CardDetailListAvailableEventResult : EventResult() {
}
