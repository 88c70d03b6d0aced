/*
 * Wraps one string, value, on top of ActionModel and makes the whole action parcelable, so it can
 * be written to and rebuilt from an Android Parcel.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import org.apache.commons.lang3.builder.ToStringBuilder

@StabilityInferred(parameters = 0)
class UpdateLocalUserProfileActionModel : ActionModel {
    var value: String? = null

    /**
     * Must read value after super(parcel) has consumed the ActionModel part, the same order
     * writeToParcel uses.
     */
    constructor(parcel: Parcel) : super(parcel) {
        value = parcel.readString()
    }

    @JvmOverloads
    constructor() : super()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(value)
    }

    /**
     * Returns 0 because the field this class adds is a plain string, with no file descriptor that
     * would call for CONTENTS_FILE_DESCRIPTOR.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateLocalUserProfileActionModel) return false
        if (!super.equals(other)) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // For example, a superclass hash of 7 and a null value give 31*7 + 0 = 217.
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    companion object CREATOR : Parcelable.Creator<UpdateLocalUserProfileActionModel> {
        override fun createFromParcel(parcel: Parcel): UpdateLocalUserProfileActionModel {
            return UpdateLocalUserProfileActionModel(parcel)
        }

        override fun newArray(size: Int): Array<UpdateLocalUserProfileActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
