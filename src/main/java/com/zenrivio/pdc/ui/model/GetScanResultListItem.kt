/*
 * Holds one scan result row, with mutable url and status fields and contact fields.
 */
package com.zenrivio.pdc.ui.model

import com.zenrivio.sdk.pdc.PDCScanService

data class GetScanResultListItem(
    var url: String,
    val name: String,
    val age: String,
    val breachCount: Int,
    var status: PDCScanService.PDCDetailStatus,
    var address: String = "",
    var phone: String = "",
    var email: String = ""
)
