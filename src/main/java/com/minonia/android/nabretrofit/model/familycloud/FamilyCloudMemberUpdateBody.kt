package com.minonia.android.nabretrofit.model.familycloud

import com.google.gson.annotations.SerializedName

/**
 * Body of a family cloud member update: the members to change.
 */
class FamilyCloudMemberUpdateBody {

    @SerializedName("members")
    val members: MutableList<Member> = ArrayList()
}
