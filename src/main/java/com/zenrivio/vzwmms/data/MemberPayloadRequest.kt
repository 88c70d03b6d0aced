/*
 * Carries referrer product key, device, member and phone identifiers as nullable strings that Gson
 * reads and writes under underscored keys.
 */
package com.zenrivio.vzwmms.data

import com.google.gson.annotations.SerializedName

data class MemberPayloadRequest(
    @SerializedName("REFERRER_PRODUCTKEY")
    var REFERRERPRODUCTKEY: String? = null,
    @SerializedName("DEVICE_ID")
    var DEVICEID: String? = null,
    @SerializedName("MEMBER_ID")
    var MEMBERID: String? = null,
    @SerializedName("PHONE_NUMBER")
    var PHONENUMBER: String? = null
)
