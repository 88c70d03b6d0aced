/*
 * Pairs an event identifier string with a java.time.Duration as an immutable value.
 */
package com.telteno.sdk.fssdk

import java.time.Duration

data class DiagnosticMeasurement(val eventIdentifier: String,
																 val duration: Duration)
