/*
 * Binds the AlertType JSON object to a version string, the nested D3p1TUCAlert and a processed
 * date.
 */
package com.zenrivio.creditmonitoring.data.alertType.publicRecordBankruptcy.transunion

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

/**
 * The keys keep their prefix and colon exactly.
 */
data class AlertType(

    @SerializedName("@d3p1:currentversion")
    var d3p1Currentversion: String,

    @SerializedName("d3p1:TUCAlert")
    var d3p1TUCAlert: D3p1TUCAlert,

    @SerializedName("d3p1:ProcessedDate")
    var d3p1ProcessedDate: Type

)
