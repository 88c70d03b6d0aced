/*
 * Adds a nullable event name string to NeonActionModel and keeps it through parcelling, equality,
 * hashing and reflective toString, always handling it after the base state.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import org.apache.commons.lang3.builder.ToStringBuilder

@StabilityInferred(parameters = 0)
class LocalyticsActionModel : NeonActionModel {


    var eventName: String? = null

    constructor() : super()

    /**
     * readString must follow the base read because writeToParcel writes eventName after the base
     * fields; a null name written by writeString reads back as null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        eventName = parcel.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalyticsActionModel) return false
        if (!super.equals(other)) return false

        if (eventName != other.eventName) return false

        return true
    }

    /**
     * String hashCode depends only on content, so two models whose names have the same characters
     * hash alike; a null name adds 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (eventName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(eventName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocalyticsActionModel> {
        override fun createFromParcel(parcel: Parcel): LocalyticsActionModel {
            return LocalyticsActionModel(parcel)
        }

        override fun newArray(size: Int): Array<LocalyticsActionModel?> {
            return arrayOfNulls(size)
        }
    }

}
