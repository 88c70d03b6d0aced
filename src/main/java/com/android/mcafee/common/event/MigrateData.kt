package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

/**
 * Published when data of the previous app is to be migrated.
 */
class MigrateData constructor(): Event()
