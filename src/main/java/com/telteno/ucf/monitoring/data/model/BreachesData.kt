package com.telteno.ucf.monitoring.data.model

/** The breaches found for the monitored items, as they are kept on the device. */
data class BreachesData(
    val breaches: List<Breach> = emptyList(),
    val updatedAt: Long = 0L
) {
    /** A breach: its id, the site, the item it involves, and whether it is seen or archived. */
    data class Breach(
        val id: String = "",
        val site: String = "",
        val itemRef: String = "",
        val dateOfBreach: String = "",
        val seen: Boolean = false,
        val archived: Boolean = false
    )
}
