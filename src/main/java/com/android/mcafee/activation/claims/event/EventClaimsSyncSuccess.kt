/*
 * Bus event that marks a successful claims sync and carries no data.
 */
package com.android.mcafee.activation.claims.event

import com.android.mcafee.eventsbus.Event

class EventClaimsSyncSuccess : Event()
