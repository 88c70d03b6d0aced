/*
 * Holds one credit score entry that Gson reads from JSON, binding each property to the key in its
 * SerializedName annotation.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zenrivio.creditmonitoring.data.ListTypeAdapterFactory

/**
 * Every parameter has a default, so keys missing from the JSON leave the factor list empty and the
 * nested objects freshly built rather than null.
 */
data class CreditScoreType(

    @SerializedName("@riskScore")
    var riskScore : String? = null,
    @SerializedName("@scoreName")
    var scoreName : String? = null,
    @SerializedName("@populationRank")
    var populationRank : String? = null,
    @JsonAdapter(ListTypeAdapterFactory::class)
    @SerializedName("CreditScoreFactor")
    var creditScoreFactor: ArrayList<CreditScoreFactor> = ArrayList(),
    @SerializedName("CreditScoreModel")
    var creditScoreModel: CreditScoreModel? = CreditScoreModel(),
    @SerializedName("Source")
    var source: Source? = Source()

)
