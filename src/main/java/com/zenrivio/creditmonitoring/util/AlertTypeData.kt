package com.zenrivio.creditmonitoring.util

/**
 * The title and description shown for a kind of credit alert.
 */
data class AlertTypeData(
    val type: String,
    val description: String
)
