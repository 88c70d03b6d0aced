/*
 * Supplies a fixed list of page names for the main activity; the receiver itself is never read.
 */
package com.pelvatix.neon.extensions

import com.pelvatix.neon.ui.activities.NeonMainActivity

fun NeonMainActivity.pagesToRefreshOnInternetChange(): List<String> {
    val pagesNameToRefresh = listOf(
        "ids_service",
        "homepage_template",
        "android_ds_wifi_scan_start",
        "alerts_center_landing",
        "upsell",
        "ds_vpn_overview"
    )
    return pagesNameToRefresh
}
