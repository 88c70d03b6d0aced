/*
 * Event type for syncing the card detail list; it carries no fields of its own.
 */
package com.android.mcafee.ui.dashboard

import com.android.mcafee.eventsbus.Event

class SyncGetCardDetailListEvent : Event()
