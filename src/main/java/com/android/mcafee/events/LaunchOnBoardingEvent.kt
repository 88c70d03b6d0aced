package com.android.mcafee.events

import com.android.mcafee.eventsbus.Event

/**
 * [Event] to start the onboarding activity
 */
class LaunchOnBoardingEvent : Event()
