package com.minonia.android.nabretrofit.model.familycloud

import com.google.gson.annotations.SerializedName
import com.minonia.android.nabretrofit.model.groupcloud.Attributes

/**
 * A member of the family cloud as the server describes it; type is the user type name (e.g.
 * "owner").
 */
class FamilyCloudMemberResponse {

    @SerializedName("mdn")
    var mdn = ""

    @SerializedName("type")
    var type = ""

    @SerializedName("status")
    var status = ""

    @SerializedName("attributes")
    var attributes = Attributes()
}
