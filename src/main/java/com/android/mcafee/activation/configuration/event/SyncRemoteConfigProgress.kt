/*
 * Another data-less Event subclass, identified only by its type.
 */
package com.android.mcafee.activation.configuration.event

import com.android.mcafee.eventsbus.Event

class SyncRemoteConfigProgress : Event()
