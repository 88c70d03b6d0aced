/*
 * Top of the parsed tree, read from the Alerts key and nesting down to D3p1NewBankruptcy.
 */
package com.zenrivio.creditmonitoring.data.alertType.publicRecordBankruptcy.transunion

import com.google.gson.annotations.SerializedName

data class PublicRecordBankruptcyTUCAlertsResponseSuccess(

    @SerializedName("Alerts")
    var alerts: Alerts

)
