/*
 * Carries the onboarding result: transaction, subscription and user IDs, a premium flag, the token
 * type, the access token with its expiresIn value, the plan client code and a list of partner
 * data. Gson fills it by the SerializedName keys, and Parcelize lets it travel in Bundles or
 * Intents.
 */
package com.zenrivio.onboarding.services

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OnboardData(

    @SerializedName("transactionId")
    val transactionId: String,

    @SerializedName("isPremium")
    val isPremium: Boolean,

    @SerializedName("subRefId")
    val subRefId: String,

    @SerializedName("userRefId")
    val userRefId: String,

    @SerializedName("tokenType")
    val tokenType: String,

    @SerializedName("expiresIn")
    val expiresIn: Long,

    @SerializedName("accessToken")
    val accessToken: String,

    @SerializedName("planClientCode")
    val planClientCode: String,

    @SerializedName("partnerData")
    val partnerData: List<PartnerData>
) : Parcelable
