/*
 * Declares an Event subclass with no data; receivers tell it apart only by type.
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

class LaunchPostEulaServicesEvent : Event()
