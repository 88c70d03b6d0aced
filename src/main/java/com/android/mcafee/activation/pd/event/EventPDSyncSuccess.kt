/*
 * Empty Event subclass with no fields; only its type distinguishes it.
 */
package com.android.mcafee.activation.pd.event

import com.android.mcafee.eventsbus.Event

class EventPDSyncSuccess: Event()
