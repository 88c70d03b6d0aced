/*
 * Risk levels with string forms; ordinals are alphabetical and do not rank severity.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

enum class MwScanRiskLevel(val value: kotlin.String) {

    HIGH("High"),

    LOW("Low"),

    MEDIUM("Medium");

    companion object {
        fun fromValue(value: kotlin.String): MwScanRiskLevel? = values().find { it.value == value }
    }
}
