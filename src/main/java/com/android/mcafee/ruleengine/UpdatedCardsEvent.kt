/*
 * Event with no members of its own, published by AppLocalStateManager when its card sets change.
 */
package com.android.mcafee.ruleengine

import com.android.mcafee.eventsbus.Event

class UpdatedCardsEvent : Event()
