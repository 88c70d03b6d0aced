/*
 * Enum constants for the analytics attribute keys, each holding its hit_ string in value; the
 * nested Engagement and Event enums group the engagement flags and the event fields.
 */
package com.zenrivio.solnovik.api

/**
 * Names of the event attributes that the trackers fill in.
 */
enum class Keys(val value: String) {
    TYPE("hit_type"),
    UNIQUE_IDENTIFIER("hit_event_id"),
    FEATURE("hit_feature"),
    SCREEN("hit_screen"),
    TRIGGER("hit_trigger"),
    USER_IDENTIFIER("hit_user_identifier");

    enum class Engagement(val value: String) {
        DESIRED("hit_engagement_desired"),
        INTERACTIVE("hit_engagement_interactive"),
        USER_INITIATED("hit_engagement_user_initiated")
    }

    /**
     * Labels run from 0 to 5, and LABEL maps to hit_label_0, not to an unnumbered key.
     */
    enum class Event(val value: String) {
        ACTION("hit_action"),
        CATEGORY("hit_category_0"),
        LABEL("hit_label_0"),
        LABEL1("hit_label_1"),
        LABEL2("hit_label_2"),
        LABEL3("hit_label_3"),
        LABEL4("hit_label_4"),
        LABEL5("hit_label_5"),
        VALUE("hit_value")
    }
}
