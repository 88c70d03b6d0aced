package com.minonia.android.nabretrofit.model.groupcloud

import com.google.gson.annotations.SerializedName
import com.minonia.android.nabretrofit.model.common.Status

/**
 * Reply to a group cloud members call: the members and the result status.
 */
class MembersResponse {

    @SerializedName("members")
    var members: List<Member> = ArrayList()

    @SerializedName("status")
    var status: Status = Status()
}
