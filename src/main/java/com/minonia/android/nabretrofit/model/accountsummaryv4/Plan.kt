/*
 * Describes one plan read by Gson from JSON, and it is used both as the current plan and as an
 * entry among the available plans; every field is nullable with a null default.
 */
package com.minonia.android.nabretrofit.model.accountsummaryv4

import com.google.gson.annotations.SerializedName

data class Plan(
    var default: Boolean? = null,
    var name: String? = null,
    @SerializedName("featurecode")
    var featureCode: String? = null,
    var quota: Long? = null,
    var charge: String? = null,
    @SerializedName("chargefrequency")
    var chargeFrequency: String? = null,
    var planDetails: PlanDetails? = null,
    @SerializedName("addon")
    var addOns: ArrayList<AddOn>? = null,
    @SerializedName("featureAttribute")
    var featureAttributes: List<NameValue>? = null,
    var style: Style? = null,
    var rank: Int? = null
)
