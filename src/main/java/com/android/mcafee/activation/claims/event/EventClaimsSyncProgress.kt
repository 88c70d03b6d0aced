/*
 * Bus event that marks a claims sync in progress and carries no data.
 */
package com.android.mcafee.activation.claims.event

import com.android.mcafee.eventsbus.Event

class EventClaimsSyncProgress : Event()
