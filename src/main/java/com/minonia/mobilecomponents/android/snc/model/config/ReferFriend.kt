/*
 * A Gson-mapped holder for two URL strings, each empty until the JSON supplies it.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

class ReferFriend {
    @SerializedName("referFriendUrl")
    var referFriendUrl: String = ""

    @SerializedName("referFriendTermsAndConditionsUrl")
    var referFriendTermsAndConditionsUrl: String = ""
}
