package com.android.mcafee.events

import com.android.mcafee.eventsbus.Event

/**
 * [Event] to start the VSMCelebration activity
 */
class LaunchVSMCelebrationEvent : Event()
