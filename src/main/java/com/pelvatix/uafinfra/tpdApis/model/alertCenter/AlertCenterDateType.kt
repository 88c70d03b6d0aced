/*
 * Lists the date filters for the alert center, each giving a key, a display title and an integer
 * value through the FilterType members, with DATE_ALL's key as the all-key.
 */
package com.pelvatix.uafinfra.tpdApis.model.alertCenter

enum class AlertCenterDateType(
    val keyValue: String,
    val title: String,
    private val tValue: Int
) : FilterType {

    /**
     * 0xFFFFFFF includes the 0x2 and 0x1 bits of the other two entries.
     */
    DATE_ALL("dateAll", "All", 0xFFFFFFF),
    DATE_TODAY("today", "Today", 0x2),
    DATE_EARLIER("earlier", "Earlier", 0x1);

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
        fun fromTitle(title: String) = AlertCenterServiceType.values().find { it.title == title }
        fun fromKeyValue(value: String) = AlertCenterServiceType.values().find { it.keyValue == value }

    }

    override val allKey: String get() {
        return DATE_ALL.key
    }
}
