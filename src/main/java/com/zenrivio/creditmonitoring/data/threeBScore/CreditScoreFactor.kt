/*
 * Gson model of one score factor, with bureau code and factor type under "@"-prefixed keys and
 * Factor and FactorText as nested objects. FactorText is read through ListTypeAdapterFactory, and
 * when a key is absent the defaults keep an empty Factor and empty list instead of null.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.ListTypeAdapterFactory
import java.util.ArrayList

data class CreditScoreFactor(@SerializedName("@bureauCode") var bureauCode:String?=null,
                             @SerializedName("@FactorType") var factorType:String?=null,
                             @SerializedName("Factor") var factor:Factor? = Factor(),
                             @JsonAdapter(ListTypeAdapterFactory::class)
                             @SerializedName("FactorText") var factorTexts:ArrayList<FactorText> = arrayListOf()) {
}
