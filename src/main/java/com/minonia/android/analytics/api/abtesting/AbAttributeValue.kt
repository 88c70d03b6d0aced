package com.minonia.android.analytics.api.abtesting

/**
 * Enum class with A/B Testing Attributes values
 *
 */
enum class AbAttributeValue(val attribute: String) {

    /** Attribute value to show promo banner below prints*/
    BELOW_PRINTS("below_prints"),
    /** Attribute value to show promo banner above home layout*/
    ABOVE_HOME("above_home"),
    /** Attribute value to show text aligned center*/
    ALIGN_CENTER("center"),
    /**Attribute value to miss icon*/
    VALUE_IS_NONE("none")
}
