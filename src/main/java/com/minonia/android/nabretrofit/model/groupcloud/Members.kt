/*
 * Wraps the members JSON array; an absent key leaves an empty list.
 */
package com.minonia.android.nabretrofit.model.groupcloud

import com.google.gson.annotations.SerializedName

class Members {

    @SerializedName("members")
    var members: List<Member> = ArrayList()
}
