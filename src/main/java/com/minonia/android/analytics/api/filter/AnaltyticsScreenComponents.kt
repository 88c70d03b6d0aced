package com.minonia.android.analytics.api.filter

import com.minonia.android.analytics.api.R

/**
 * Analytics screen component identifiers
 */
class AnaltyticsScreenComponents {
    /**
     * The value is an Android string resource id, not the text itself, so it must be resolved with
     * a Context.
     */
    companion object {
        /**
         * Identifier of Hamburger Menu screen component
         */
        val SCREEN_COMPONENT_HAMBURGER_MENU =
                R.string.screen_component_hamburger_menu
    }
}
