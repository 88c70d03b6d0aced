/*
 * Gson model for a referral reply, holding a status object plus code, link and referral status
 * strings that start out empty.
 */
package com.minonia.android.nabretrofit.model.referfriend

import com.google.gson.annotations.SerializedName
import com.minonia.android.nabretrofit.model.common.Status

class ReferFriendReferralResponse {
    /**
     * Has no initializer, so reading it before Gson fills it throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("status")
    lateinit var status: Status
    @SerializedName("referralCode")
    var referralCode: String = ""
    @SerializedName("referralLink")
    var referralLink: String = ""
    @SerializedName("referralStatus")
    var referralStatus: String = ""
}
