package com.android.mcafee.chains.events

import com.android.mcafee.eventsbus.Event

/** Asks the anti-malware engine to drop threat records whose files or apps no longer exist. */
class VSMCleanDanglingThreatsEvent : Event()
