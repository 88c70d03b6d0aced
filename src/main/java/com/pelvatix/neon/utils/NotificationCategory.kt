/*
 * Pairs notification categories with integer codes and offers two lookups that differ only in how
 * they treat an unknown code.
 */
package com.pelvatix.neon.utils

import java.util.NoSuchElementException

enum class NotificationCategory(val value: Int) {
    WIFI_SCAN(1),
    MALWARE_SCAN(2),
    OPEN_TEMPLATE_WIFI_SCAN(3),
    OPEN_TEMPLATE_MALWARE_SCAN(4),
    OPEN_TEMPLATE_LOCAL_NOTIFICATION(5),
    FORE_GROUND_SERVICE(6),
    ACCESSIBILITY_ALLOW(7),
    NONE(0),;

    companion object {
        /**
         * An unknown code, such as 8, throws NoSuchElementException, while 0 resolves to NONE.
         */
        fun fromInt(value: Int): NotificationCategory {
            for (category in values())
                if (category.value == value)
                    return category
            throw NoSuchElementException("Array contains no element matching the predicate.")
        }

        /**
         * Works like fromInt, but an unknown code returns NONE. Taking an Int, it overloads the
         * generated valueOf(String).
         */
        fun valueOf(value:Int): NotificationCategory {
            for (category in values()) {
                if (category.value == value)
                    return category
            }
            return NONE
        }
    }
}
