package com.minonia.android.nabretrofit.model.familycloud

import com.google.gson.annotations.SerializedName
import com.minonia.android.nabretrofit.model.common.Status

/**
 * Reply to a family cloud member update; it holds only the result status.
 */
class FamilyCloudUpdateMemberResponse {

    @SerializedName("status")
    var status: Status = Status()
}
