package com.minonia.android.nabretrofit.model.familycloud

import com.google.gson.annotations.SerializedName
import com.minonia.android.nabretrofit.model.common.Status

/**
 * Reply to deleting the family cloud plan; it holds only the result status.
 */
class FamilyCloudDeletePlanResponse {

    @SerializedName("status")
    var status: Status = Status()
}
