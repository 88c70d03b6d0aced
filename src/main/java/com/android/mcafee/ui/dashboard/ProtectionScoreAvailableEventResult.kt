/*
 * Result type published when a protection score becomes available; it adds nothing to EventResult.
 */
package com.android.mcafee.ui.dashboard

import com.android.mcafee.eventsbus.events.EventResult

class ProtectionScoreAvailableEventResult : EventResult()
