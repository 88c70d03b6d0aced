package com.telteno.ucf.smm.model

import com.telteno.ucf.alerts.model.AlertType
import java.time.Instant

/** An alert of the smm module: its type, the platform it came from, its date and severity. */
data class SmmAlert(
    private val id: String,
    private val type: AlertType,
    private val source: String,
    private val date: Instant,
    private val severity: Int
) {
    fun id(): String = id

    fun type(): AlertType = type

    fun source(): String = source

    fun date(): Instant = date

    fun severity(): Int = severity
}
