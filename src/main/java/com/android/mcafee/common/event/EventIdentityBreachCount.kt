/*
 * Event that carries no data of its own beyond what Event provides.
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

class EventIdentityBreachCount: Event()
