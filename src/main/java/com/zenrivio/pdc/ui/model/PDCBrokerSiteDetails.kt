/*
 * Groups broker names under a site name, with an order value and an optional type icon.
 */
package com.zenrivio.pdc.ui.model

import android.graphics.drawable.Drawable

data class PDCBrokerSiteDetails(
    var order: Int,
    var pdcBrokerTypeIcon: Drawable?,
    var pdcBrokerSiteName: String,
    var pdcBrokersList: MutableList<String>
)
