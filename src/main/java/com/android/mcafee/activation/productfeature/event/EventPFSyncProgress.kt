/*
 * Payload-free Event subclass; listeners can tell it apart only by its type.
 */
package com.android.mcafee.activation.productfeature.event

import com.android.mcafee.eventsbus.Event

class EventPFSyncProgress : Event()
