/*
 * Enumerates five threat verdict constants, from UNKNOWN to UNDETECTED.
 */
package com.telteno.ucf.interfaces.m

enum class ThreatVerdict {
    UNKNOWN,
    KNOWN_CLEAN,
    MALICIOUS,
    PU,
    UNDETECTED,
}
