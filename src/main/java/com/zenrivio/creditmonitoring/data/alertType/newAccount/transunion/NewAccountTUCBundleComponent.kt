/*
 * Gson binds one bundle entry from JSON, pairing the GetAlertsResponseSuccess payload with its
 * Type object by serialized key names.
 */
package com.zenrivio.creditmonitoring.data.alertType.newAccount.transunion

import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.alertType.Type

data class NewAccountTUCBundleComponent(

    @SerializedName("GetAlertsResponseSuccess")
    val getAlertsResponseSuccess: NewAccountTUCAlertsResponseSuccess,
    @SerializedName("Type")
    val type: Type
)
