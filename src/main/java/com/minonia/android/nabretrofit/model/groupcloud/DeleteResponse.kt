package com.minonia.android.nabretrofit.model.groupcloud

import com.google.gson.annotations.SerializedName
import com.minonia.android.nabretrofit.model.common.Status

/**
 * Reply to a group cloud delete call; it holds only the result status.
 */
class DeleteResponse {

    @SerializedName("status")
    var status: Status = Status()
}
