package com.android.mcafee.ui.framework

import com.android.mcafee.eventsbus.Event

/**
 * Asks for the splash screen to be launched again; no payload.
 */
class LaunchSplashScreenEvent : Event()
