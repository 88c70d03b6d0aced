/*
 * Gson target pairing two "@"-keyed strings with a nested Factor and a list of FactorText entries.
 */
package com.zenrivio.creditmonitoring.data.oneBScore

import com.google.gson.annotations.SerializedName

/**
 * Factor and the list start non-null but empty, so a missing key still leaves them usable.
 */
data class CreditScoreFactor(
    @SerializedName("@bureauCode")
    var bureauCode: String? = null,
    @SerializedName("@FactorType")
    var factorType: String? = null,
    @SerializedName("Factor")
    var factor: Factor? = Factor(),
    @SerializedName("FactorText")
    var factorTexts: ArrayList<FactorText> = arrayListOf()
)
