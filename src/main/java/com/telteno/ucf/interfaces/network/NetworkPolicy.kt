package com.telteno.ucf.interfaces.network

/** On which networks the user allows scans that download: any ([METERED]) or only unmetered ones. */
enum class NetworkPolicy {
    METERED,
    UNMETERED
}
