/*
 * Maps the texts Basic and Paid to their enum entries.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

enum class DsRegistrationStatus(
    val value: String
) {

    BASIC("Basic"),

    PAID("Paid");

    companion object {
        /**
         * Matches case-sensitively and returns null for any other text.
         */
        fun fromValue(value: String) = values().firstOrNull { dwmAssetType ->
            dwmAssetType.value == value
        }
    }
}
