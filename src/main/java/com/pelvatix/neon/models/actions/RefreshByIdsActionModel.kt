/*
 * Carries a list of string IDs as an ActionModel that can be passed through an Android Parcel and
 * compared by value. writeToParcel writes the parent's data and then the list. The parcel
 * constructor, which the CREATOR companion calls, reads them back in that same order.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Refresh by IDs
 */
open class RefreshByIdsActionModel : ActionModel {
    /**
     * List of IDs to refresh.
     */
    var refreshIds: List<String> = listOf()

    constructor() : super()

    /**
     * Reads into a fresh mutable list, so refreshIds holds exactly the strings that writeToParcel
     * wrote. An empty written list comes back as an empty list.
     */
    constructor(parcel: Parcel) : super(parcel) {
        val list = mutableListOf<String>()
        parcel.readList(list, String::class.java.classLoader)
        refreshIds = list
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RefreshByIdsActionModel) return false
        if (!super.equals(other)) return false
        if (this.refreshIds != other.refreshIds) return false
        return true
    }

    /**
     * Example: a parent hash of 5 and an empty list, whose hash is 1, give 31 * 5 + 1 = 156.
     */
    override fun hashCode(): Int {
        var hash = super.hashCode()
        hash = 31 * hash + refreshIds.hashCode()
        return hash
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeList(refreshIds)
    }

    companion object CREATOR : Parcelable.Creator<RefreshByIdsActionModel> {
        override fun createFromParcel(parcel: Parcel) = RefreshByIdsActionModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<RefreshByIdsActionModel>(size)
    }
}
