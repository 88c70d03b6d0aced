/*
 * Event subclass with no fields or overrides of its own.
 */
package com.android.mcafee.activation.onboarding

import com.android.mcafee.eventsbus.Event

class EventInitialize: Event()
