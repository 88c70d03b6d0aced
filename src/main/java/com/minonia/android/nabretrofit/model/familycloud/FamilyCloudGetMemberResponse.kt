/*
 * members stays null when the JSON has no members key, so callers must check it; status starts as
 * an empty Status.
 */
package com.minonia.android.nabretrofit.model.familycloud

import com.google.gson.annotations.SerializedName
import com.minonia.android.nabretrofit.model.common.Status

/**
 * Reply to the family cloud members call.
 */
class FamilyCloudGetMemberResponse {

    @SerializedName("members")
    var familyCloudMemberResponses: List<FamilyCloudMemberResponse>? = null

    @SerializedName("status")
    var status: Status = Status()
}
