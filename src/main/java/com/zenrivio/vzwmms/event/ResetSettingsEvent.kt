/*
 * An Event subclass that adds no data or behaviour.
 */
package com.zenrivio.vzwmms.event

import com.android.mcafee.eventsbus.Event

class ResetSettingsEvent : Event()
