package com.zenrivio.vzwmms.event

import com.android.mcafee.eventsbus.Event

/**
 * [EventSendActivationCompletedAnalytics] is to send the analytic event for activation completed event.
 */
class EventSendActivationCompletedAnalytics: Event()
