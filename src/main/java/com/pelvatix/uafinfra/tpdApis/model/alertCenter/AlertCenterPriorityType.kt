/*
 * Lists the priority filters, each exposing a key, a title and an integer value through
 * FilterType, and looks entries up by title or key, returning null when none matches.
 */
package com.pelvatix.uafinfra.tpdApis.model.alertCenter

import com.google.gson.annotations.SerializedName

enum class AlertCenterPriorityType(
    val keyValue: String,
    val title: String,
    private val tValue: Int
) : FilterType {

    PRIORITY_ALL("priorityAll", "All", 0xFFFFFFF),

    /**
     * Gson reads the JSON strings "high", "medium" and "low" into these entries, while
     * PRIORITY_ALL has no annotation and so matches only its constant name.
     */
    @SerializedName("high")
    PRIORITY_HIGH("priorityHigh", "High", 0x4),

    @SerializedName("medium")
    PRIORITY_MEDIUM("priorityMedium", "Medium", 0x2),

    @SerializedName("low")
    PRIORITY_LOW("priorityLow", "Low", 0x1);

    override val key: String get() {
        return keyValue
    }

    override fun displayName(): String {
        return title
    }

    override val typeValue: Int get() {
        return tValue;
    }

    companion object {
        fun fromTitle(title: String) = values().find { it.title == title }
        fun fromKeyValue(value: String) = values().find { it.keyValue == value }
    }

    override val allKey: String get() {
        return PRIORITY_ALL.key
    }
}
