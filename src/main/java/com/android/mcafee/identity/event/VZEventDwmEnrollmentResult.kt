/*
 * Declares an EventResult subclass with no added members, told apart from other results only by
 * its type.
 */
package com.android.mcafee.identity.event

import com.android.mcafee.eventsbus.events.EventResult

class VZEventDwmEnrollmentResult : EventResult()
