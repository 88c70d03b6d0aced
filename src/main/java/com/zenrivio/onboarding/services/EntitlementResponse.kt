/*
 * Parcelable entitlement reply holding a subscription reference, plan restrictions and premium
 * products, plus a lookup that splits one restriction's value into a set.
 */
package com.zenrivio.onboarding.services

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EntitlementResponse(
    @SerializedName("subRefId")
    val subRefId: String,

    @SerializedName("planRestrictions")
    val planRestriction: List<PlanRestriction>,

    @SerializedName("products")
    val products: List<PremiumProduct>
) : Parcelable {

    // Comma-separated values of the first restriction with the given name, or an empty set.
    fun getPlanRestriction(restrictionName: String): Set<String> {
        // find takes the first match, so later restrictions with the same name are ignored; no
        // match gives null.
        val planRestriction = planRestriction.find { restrictionItem ->
            restrictionItem.name == restrictionName
        }?.value
        // Null and "" both give an empty set; "a,b,a" gives {a, b}, and parts are not trimmed, so
        // "a, b" gives "a" and " b".
        return if (planRestriction.isNullOrEmpty())
            setOf()
        else
            planRestriction.split(",").toSet()
    }
}
