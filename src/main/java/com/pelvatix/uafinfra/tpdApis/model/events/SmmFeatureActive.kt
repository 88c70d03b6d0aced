/*
 * Active/inactive flag; fromValue returns null for unrecognised strings.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

enum class SmmFeatureActive(val value: String) {
    ACTIVE("Active"),
    INACTIVE("Inactive");

    companion object {
        fun fromValue(value: String): SmmFeatureActive? = entries.find { it.value == value }
    }
}
