/*
 * Defines an empty Event subclass whose type alone identifies it to receivers.
 */
package com.android.mcafee.activation.onboarding

import com.android.mcafee.eventsbus.Event

class SyncSDEvent : Event()
