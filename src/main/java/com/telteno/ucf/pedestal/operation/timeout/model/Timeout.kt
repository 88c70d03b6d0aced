package com.telteno.ucf.pedestal.operation.timeout.model

import kotlin.time.Duration

/**
 * A named timeout duration.
 */
data class Timeout(val name: String, val duration: Duration)
