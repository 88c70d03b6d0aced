/*
 * Millisecond durations held as Long constants, plus ONE_DAY_INT, an Int whose value of 86,400,000
 * stays below Int.MAX_VALUE.
 */
package com.zenrivio.vzwmms.preeula

object TimeData {
  const val ONE_DAY_MILLIS: Long = 24L * 60 * 60 * 1000
  const val FIFTEEN_MINUE_MILLS = 15L * 60 * 1000
  const val ONE_HOUR_MILLIS: Long = 60L * 60 * 1000
  const val DAYS_7_MILLIS: Long = 7L * 86400 * 1000
  const val DAYS_15_MILLIS: Long = 15L * 86400 * 1000
  const val DAYS_30_MILLIS: Long = 30L * 86400 * 1000
  const val ONE_MINUTE_MILLIS: Long = 60L * 1000
  const val ONE_DAY_INT: Int = 86400 * 1000
}
