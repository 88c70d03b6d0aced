/*
 * Holds one arrived message's package, app label, time and event type code. They are read through
 * accessor functions and compared by value over all four fields.
 */
package com.telteno.ucf.instantmessageprotection.domain.model

/**
 * A message that arrived in a protected app.
 */
class MessageEvent(
    private val packageName: String,
    private val label: String,
    private val timestamp: Long,
    private val eventType: Int,
) {
    fun app(): String = packageName

    fun appName(): String = label

    fun time(): Long = timestamp

    fun type(): Int = eventType

    override fun equals(other: Any?): Boolean =
        other is MessageEvent && other.packageName == packageName && other.label == label &&
            other.timestamp == timestamp && other.eventType == eventType

    /**
     * Mixes the same four fields as equals with a factor of 31, so equal events hash alike.
     */
    override fun hashCode(): Int = ((packageName.hashCode() * 31 + label.hashCode()) * 31 + timestamp.hashCode()) * 31 + eventType

    override fun toString(): String = "MessageEvent(app=$packageName, appName=$label, time=$timestamp, type=$eventType)"
}
