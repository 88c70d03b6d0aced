/*
 * Extends ActionModel with an optional shared subject string and carries it across Android
 * parcels. The parcel constructor lets the base class read its fields and then reads the subject.
 * writeToParcel writes them in the same order, so a new field must be added at the same point in
 * both. Equality and hashing build on the base results and add the subject.
 */
package com.pelvatix.fintech.atomic.models.actions

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class OpenShareSheetActionModel : ActionModel {
    var sharedSubject: String? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        sharedSubject = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenShareSheetActionModel) return false
        if (!super.equals(other)) return false

        if (sharedSubject != other.sharedSubject) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null subject adds 0, so the result stays defined when no subject is set.
        result = 31 * result + (sharedSubject?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(sharedSubject)
    }

    /* Parcelable interface implementation */
    companion object CREATOR : Parcelable.Creator<OpenShareSheetActionModel> {
        override fun createFromParcel(parcel: Parcel): OpenShareSheetActionModel {
            return OpenShareSheetActionModel(parcel)
        }

        override fun newArray(size: Int): Array<OpenShareSheetActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
