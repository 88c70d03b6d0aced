/*
 * Wraps the single AlertType object found under the Alerts key.
 */
package com.zenrivio.creditmonitoring.data.alertType.publicRecordBankruptcy.transunion

import com.google.gson.annotations.SerializedName

data class Alerts(

    @SerializedName("AlertType")
    var alertType: AlertType

)
