/*
 * Gson model for one credit score entry: scalar values arrive as nullable strings, while factors,
 * model and source parse into typed child objects.
 */
package com.zenrivio.creditmonitoring.data.oneBScore

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys missing from the JSON leave an empty list or empty child
 * object.
 */
data class CreditScoreType(
    @SerializedName("@riskScore")
    var riskScore: String? = null,

    @SerializedName("@scoreName")
    var scoreName: String? = null,

    @SerializedName("@populationRank")
    var populationRank: String? = null,

    @SerializedName("CreditScoreFactor")
    var creditScoreFactor: ArrayList<CreditScoreFactor> = arrayListOf(),

    @SerializedName("CreditScoreModel")
    var creditScoreModel: CreditScoreModel? = CreditScoreModel(),

    @SerializedName("Source")
    var source: Source? = Source()
)
