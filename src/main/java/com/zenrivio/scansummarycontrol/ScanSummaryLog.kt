/*
 * Holds one scan summary entry: its completion time, description and threat count.
 */
package com.zenrivio.scansummarycontrol

class ScanSummaryLog(val timeMillis: Long, val description: String, val threatCount : String)
