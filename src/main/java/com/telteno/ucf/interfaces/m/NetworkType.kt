/*
 * Network types, each holding an integer code, with a lookup from code back to type.
 */
package com.telteno.ucf.interfaces.m

/**
 * Network type
 */
enum class NetworkType(val code: Int) {
    CONNECTED(0),
    UNMETERED(1),
    METERED(2);

    companion object {
        fun fromCode(code: Int): NetworkType {
            if (code == CONNECTED.code) return CONNECTED
            if (code == UNMETERED.code) return UNMETERED
            if (code == METERED.code) return METERED

            // Any other code, such as 7 or -1, falls back to UNMETERED instead of failing.
            return UNMETERED
        }
    }
}
