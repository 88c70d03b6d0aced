/*
 * A time capture whose timestamp and time readings all return zero.
 */
package com.instabug.apm.model

internal class EmptyTimeMetric : EventTimeMetricCapture() {
  override fun getTimeStampMicro(): Long = 0
  override fun getTimeStampMillis(): Long = 0
  override fun getNanoTime(): Long = 0
  override fun getMicroTime(): Long = 0

  companion object
}
