/*
 * Adds one optional nested action to NeonActionModel and keeps it through parcelling, equality,
 * hashing and reflective toString. The base state is handled before this field in both the parcel
 * constructor and writeToParcel, and the two must keep that same order for reads to line up with
 * writes.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import org.apache.commons.lang3.builder.ToStringBuilder

@StabilityInferred(parameters = 0)
class L2AuthenticationActionModel : NeonActionModel {

    var onLongTermSignInAction: ActionModel? = null

    constructor() : super()

    /**
     * Reads the base state via super, then the single nested action; a null written by
     * writeToParcel comes back as null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        onLongTermSignInAction = parcel.readParcelable(ActionModel::class.java.classLoader)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is L2AuthenticationActionModel) return false
        if (!super.equals(other)) return false

        if (onLongTermSignInAction != other.onLongTermSignInAction) return false

        return true
    }

    /**
     * With a null action the result is 31 times the base hash plus 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (onLongTermSignInAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(onLongTermSignInAction, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<L2AuthenticationActionModel> {
        override fun createFromParcel(parcel: Parcel): L2AuthenticationActionModel {
            return L2AuthenticationActionModel(parcel)
        }

        override fun newArray(size: Int): Array<L2AuthenticationActionModel?> {
            return arrayOfNulls(size)
        }
    }


}
