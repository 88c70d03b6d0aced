/*
 * Holds three follow-up actions for adding an asset: one while connecting, one for failure and one
 * for a duplicate entry, all layered on IdSecureActionModel. They are appended to the parcel after
 * the base class's data and read back in the same order, so reordering either side shifts every
 * later value. Two instances are equal only when both pass the type check, have equal base state
 * and have pairwise equal actions.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import org.apache.commons.lang3.builder.ToStringBuilder

class DWMAddAssetActionModel : IdSecureActionModel {
    /**
     * Any of the three actions may be null, and a null comes back as null after a parcel round
     * trip.
     */
    var onConnectingAction: ActionModel? = null
    var unsuccessfullAction: ActionModel? = null
    var duplicateEntryAction: ActionModel? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        onConnectingAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        unsuccessfullAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        duplicateEntryAction = parcel.readParcelable(ActionModel::class.java.classLoader)
    }

    /**
     * Named CREATOR so that Android's parcel machinery can find it as a static field when it
     * rebuilds instances.
     */
    companion object CREATOR : Parcelable.Creator<DWMAddAssetActionModel> {
        override fun createFromParcel(parcel: Parcel): DWMAddAssetActionModel {
            return DWMAddAssetActionModel(parcel)
        }

        /**
         * Every slot in the returned array starts as null.
         */
        override fun newArray(size: Int): Array<DWMAddAssetActionModel?> {
            return arrayOfNulls(size)
        }

    }
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DWMAddAssetActionModel) return false
        if (!super.equals(other)) return false

        if (onConnectingAction != other.onConnectingAction) return false
        if (unsuccessfullAction != other.unsuccessfullAction) return false
        if (duplicateEntryAction != other.duplicateEntryAction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each null action adds 0, so a base hash of 1 with all three actions null gives 31, then
        // 961, then 29791.
        result = 31 * result + (onConnectingAction?.hashCode() ?: 0)
        result = 31 * result + (unsuccessfullAction?.hashCode() ?: 0)
        result = 31 * result + (duplicateEntryAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(onConnectingAction, flags)
        parcel.writeParcelable(unsuccessfullAction, flags)
        parcel.writeParcelable(duplicateEntryAction, flags)
    }

}
