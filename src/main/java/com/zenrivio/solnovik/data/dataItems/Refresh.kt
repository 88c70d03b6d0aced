package com.zenrivio.solnovik.data.dataItems

/**
 * How a data item is refreshed: "Observer" (on a system callback), "Scheduler" (every
 * [schedulerTimeout] hours) or "Always" (on each event).
 */
data class Refresh(val observerType: String?, val schedulerTimeout: Double?)
