/*
 * Extends NeonActionModel with two nested actions, one used while checking and one used while
 * connecting, and serializes them after the base class's parcel data. Reading mirrors writing
 * field for field. equals and hashCode fold both actions into the base class results.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import org.apache.commons.lang3.builder.ToStringBuilder

class DWMCheckBreachesActionModel : NeonActionModel {

    var onCheckingAction: ActionModel? = null
    var onConnectingAction: ActionModel? = null

    constructor() : super()

    /**
     * super(parcel) must consume the base fields before these reads, so that the parcel position
     * sits at the first nested action.
     */
    constructor(parcel: Parcel) : super(parcel) {
        onCheckingAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        onConnectingAction = parcel.readParcelable(ActionModel::class.java.classLoader)
    }

    companion object CREATOR : Parcelable.Creator<DWMCheckBreachesActionModel> {
        override fun createFromParcel(parcel: Parcel): DWMCheckBreachesActionModel {
            return DWMCheckBreachesActionModel(parcel)
        }

        override fun newArray(size: Int): Array<DWMCheckBreachesActionModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero tells the framework that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // An instance of any subclass also passes this check, and super.equals and the field
        // comparisons then decide the result.
        if (other !is DWMCheckBreachesActionModel) return false
        if (!super.equals(other)) return false

        if (onCheckingAction != other.onCheckingAction) return false
        if (onConnectingAction != other.onConnectingAction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (onCheckingAction?.hashCode() ?: 0)
        result = 31 * result + (onConnectingAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(onCheckingAction, flags)
        // A new field must be appended here and read at the same position in the parcel
        // constructor.
        parcel.writeParcelable(onConnectingAction, flags)
    }

}
