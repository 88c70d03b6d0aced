/*
 * Bus event with no data of its own; only its type identifies it.
 */
package com.zenrivio.vpn.ui.events

import com.android.mcafee.eventsbus.Event

class LocationPermissionCardEvent : Event()
