/*
 * Bundles one scan detail with its optional broker and optional list item for display.
 */
package com.zenrivio.pdc.ui.model

import com.zenrivio.sdk.pdc.PDCScanService

data class GetScanResultDetail(val detail: PDCScanService.PDCScanDetails, var dataBroker: DataBrokers?, val listItem: GetScanResultListItem?) {
    override fun toString(): String {
        // Prints only whether an icon exists, never the bitmap itself, followed by the list item.
        return "Detail[icon:" + (dataBroker?.icon != null) + ", " + listItem + ']'
    }
}
