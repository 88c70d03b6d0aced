/*
 * Adds a search overlay template type string to OpenLocalTemplateActionModel and carries it across
 * Android parcels. The parcel constructor lets the parent read its fields first and then reads the
 * type, matching the order in writeToParcel, so the parent's fields and this one must stay in that
 * sequence.
 */
package com.pelvatix.fintech.atomic.models.actions

import android.os.Parcel
import android.os.Parcelable

import org.apache.commons.lang3.builder.ToStringBuilder

class SearchActionModel : OpenLocalTemplateActionModel {
    var searchOverlayTemplateType: String? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        searchOverlayTemplateType = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchActionModel) return false
        if (!super.equals(other)) return false

        if (searchOverlayTemplateType != other.searchOverlayTemplateType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Mixes the parent's hash with the type, using 0 when the type is null, which keeps
        // hashCode in step with equals, since equals also checks the parent and then the type.
        result = 31 * result + (searchOverlayTemplateType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(searchOverlayTemplateType)
    }

    /* Parcelable interface implementation */
    companion object CREATOR : Parcelable.Creator<SearchActionModel> {
        override fun createFromParcel(parcel: Parcel): SearchActionModel {
            return SearchActionModel(parcel)
        }

        override fun newArray(size: Int): Array<SearchActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
