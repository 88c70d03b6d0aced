package com.zenrivio.safebrowsing.event

import com.android.mcafee.eventsbus.Event

/** Asks for safe browsing to be initialised once its setup has finished. */
class InitializeSafeBrowsingEvent : Event()
