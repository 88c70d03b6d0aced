package com.telteno.sdk.fssdk

/**
 * Monitored Items Quota and the number of already added Items in Quota
 *
 * @property used Number of already added Items in Quota
 * @property maximum Monitored Items Quota
 */
data class MonitoredItemQuota(val used: Int, val maximum: Int)
