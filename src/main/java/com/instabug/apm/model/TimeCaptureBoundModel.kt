/*
 * Pairs a model with a time capture, creating a new capture when none is given.
 */
package com.instabug.apm.model

internal class TimeCaptureBoundModel<T>
@JvmOverloads
constructor(val model: T, val timeCapture: EventTimeMetricCapture = EventTimeMetricCapture())
