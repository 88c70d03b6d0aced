package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

/**
 * Constructor is internal, so only this module can create it.
 */
class MigrateData internal constructor(): Event()
