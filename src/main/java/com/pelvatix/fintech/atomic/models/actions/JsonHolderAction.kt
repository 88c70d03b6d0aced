/*
 * Wraps one optional string with the inherited action data. The string is written to the parcel
 * after the parent's fields and read back in that order. It takes part in equality, hashing and
 * the reflective toString.
 */
package com.pelvatix.fintech.atomic.models.actions

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import org.apache.commons.lang3.builder.ToStringBuilder

class JsonHolderAction : ActionModel {
    var json: String?=null

    constructor()

    constructor(parcel: Parcel) : super(parcel) {
        // A null string is written as a null marker and reads back as null, not as an empty
        // string.
        json = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(json)
    }
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null json adds 0, so the result is 31 times the parent's hash.
        result = 31 * result + (json?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JsonHolderAction) return false
        if (!super.equals(other)) return false

        if (json != other.json) return false

        return true
    }

    companion object CREATOR : Parcelable.Creator<JsonHolderAction> {
        override fun createFromParcel(parcel: Parcel): JsonHolderAction {
            return JsonHolderAction(parcel)
        }

        override fun newArray(size: Int): Array<JsonHolderAction?> {
            return arrayOfNulls(size)
        }
    }
}
