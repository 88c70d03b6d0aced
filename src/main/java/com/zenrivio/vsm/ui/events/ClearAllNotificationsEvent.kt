package com.zenrivio.vsm.ui.events

import com.android.mcafee.eventsbus.Event

/**
 * Event to clear all notifications.
 */
class ClearAllNotificationsEvent : Event()
