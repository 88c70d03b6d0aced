package com.telteno.ucf.identitymonitoring.model.item

/**
 * An item that identity monitoring watches, as the server returns it after adding: an email
 * address, or another piece of personal information of a [PiiType].
 * [monitoredSince] is in epoch seconds; [proof] tells whether the user confirmed the item.
 */
sealed class MonitorableItem {
    abstract fun id(): String

    abstract fun monitoredSince(): Long

    abstract fun proof(): Boolean

    /** An email address; [guessed] is true when it was taken from the device account. */
    data class Email(
        private val id: String,
        private val address: String,
        private val monitoredSince: Long,
        private val proof: Boolean = false,
        private val guessed: Boolean = false,
    ) : MonitorableItem() {
        override fun id(): String = id
        override fun monitoredSince(): Long = monitoredSince
        override fun proof(): Boolean = proof
        fun address(): String = address
        fun guessed(): Boolean = guessed
    }

    /** Any other personal information, its [value] as shown to the user. */
    data class OtherPii(
        private val id: String,
        private val type: PiiType,
        private val value: String,
        private val monitoredSince: Long,
        private val proof: Boolean = false,
    ) : MonitorableItem() {
        override fun id(): String = id
        override fun monitoredSince(): Long = monitoredSince
        override fun proof(): Boolean = proof
        fun type(): PiiType = type
        fun value(): String = value
    }
}
