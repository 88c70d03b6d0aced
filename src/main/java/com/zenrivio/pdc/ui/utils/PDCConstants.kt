/*
 * Shared intent keys, date patterns and pie chart settings for the PDC UI.
 */
package com.zenrivio.pdc.ui.utils

class PDCConstants {
    companion object {
        const val PDC_BROKER_SITE_STATUS = "broker_site_status"
        const val PDC_BROKER_ID = "broker_id"
        const val DATE_TIME_FORMAT_UTC = "MMMM dd, yyyy"
        const val PDC_PIE_CHART_DATA = "pdc_pie_chart_data"
        const val SCAN_DATE_TIME_FORMAT_UTC = "yyyy-MM-dd"
        /**
         * hh is the 12-hour clock, so the trailing a adds the AM/PM marker to tell morning and
         * evening times apart.
         */
        const val SCAN_CREATION_TIME_FORMAT = "MMMM dd, yyyy hh:mm a"
        const val INIT_REMOVE_BROKER_SITE_KEY= "init_remove_broker_site"
        const val PDC_ALL_BROKERS_SITES_LIST_DATA = "pdc_all_brokers_sites_list_data"
        const val PDC_BROKER_SELECTED_REMOVED_TAB = "is_selected_removed_tab"
        const val PIE_CHART_CIRCLE_RADIUS_VALUE = 70f
        const val PIE_CHART_ANIMATION_VALUE = 1400
        const val COUNTRY_CODE = " country_code"
        const val TRIGGER = "trigger"
    }
}
