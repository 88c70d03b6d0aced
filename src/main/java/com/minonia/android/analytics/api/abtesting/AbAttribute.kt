package com.minonia.android.analytics.api.abtesting

/**
 * Enum class with A/B Testing attributes
 *
 */
enum class AbAttribute(val attribute: String) {
    /**Attribute for button text*/
    BUTTON_TEXT(attribute = "button_text"),

    /**Attribute for text color*/
    TEXT_COLOR(attribute = "text_color"),

    /**Attribute for text style*/
    TEXT_STYLE(attribute = "text_style"),

    /**Attribute for promo banner placement*/
    PLACEMENT(attribute = "placement"),

    /**Attribute for background color*/
    BACKGROUND_COLOR(attribute = "background_color"),

    /**Attribute to control icon display*/
    SHOW_ICON(attribute = "show_icon"),

    /**Attribute for hamburger header alignment*/
    ALIGNMENT(attribute = "alignment"),

    /**Attribute for hamburger 1st row description */
    TEXT1(attribute = "text1"),

    /**Attribute for hamburger 2nd row description */
    TEXT2(attribute = "text2")
}
