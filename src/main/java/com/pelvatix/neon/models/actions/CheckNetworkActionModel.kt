/*
 * Holds a single optional ActionModel for showing an offline drawer, on top of NeonActionModel
 * state, and carries it through Android Parcels. It writes the action after the inherited data and
 * reads it back from the same position. Equality compares the inherited state and that action.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import org.apache.commons.lang3.builder.ToStringBuilder

class CheckNetworkActionModel : NeonActionModel {

    var showOfflineDrawerAction: ActionModel? = null

    @JvmOverloads
    constructor() : super()

    /**
     * Construct from Parcel
     */
    constructor(parcel: Parcel) : super(parcel) {
        // Reads the one action after super(parcel), and a null written by writeParcelable reads
        // back as null.
        showOfflineDrawerAction = parcel.readParcelable<ActionModel>(ActionModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckNetworkActionModel) return false

        if (!super.equals(other)) return false

        if (showOfflineDrawerAction != other.showOfflineDrawerAction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + CREATOR.hashCode()
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
    /**
     * Write to the parcel
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Superclass data must be written first, because the constructor calls super(parcel)
        // before it reads the action.
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(showOfflineDrawerAction, flags)
    }

    companion object CREATOR : Parcelable.Creator<CheckNetworkActionModel> {
        override fun createFromParcel(parcel: Parcel): CheckNetworkActionModel {
            return CheckNetworkActionModel(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<CheckNetworkActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
