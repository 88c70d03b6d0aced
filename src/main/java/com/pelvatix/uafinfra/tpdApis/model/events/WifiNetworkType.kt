package com.pelvatix.uafinfra.tpdApis.model.events

enum class WifiNetworkType(val value: String) {

    RISKY("Risky"),

    SAFE("Safe"),

    UNSAFE("Unsafe");

    companion object {
        /**
         * Case-sensitive lookup, so "safe" returns null and only "Safe" yields SAFE.
         */
        fun fromValue(value: String): WifiNetworkType? = entries.find { it.value == value }
    }
}
