/*
 * Open base for VSM events, adding nothing beyond Event.
 */
package com.zenrivio.vsm.ui.events

import com.android.mcafee.eventsbus.Event

open class EventVSMBase : Event()
