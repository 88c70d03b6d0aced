/*
 * Gson request body for a referral, with four strings, each serialized under its own name and
 * empty until set.
 */
package com.minonia.android.nabretrofit.model.referfriend

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReferFriendReferralBody (
    @SerializedName("refereeType") @Expose var refereeType: String = "",
    @SerializedName("refereeUserId") @Expose var refereeUserId: String = "",
    @SerializedName("refereeName") @Expose var refereeName: String = "",
    @SerializedName("referralStatus") @Expose var referralStatus: String = ""
)
