package com.android.mcafee.app.bus.events

import com.android.mcafee.eventsbus.Event

/**
 * Event posted to clear all notifications
 */
class ClearAllNotificationsEvent: Event()
