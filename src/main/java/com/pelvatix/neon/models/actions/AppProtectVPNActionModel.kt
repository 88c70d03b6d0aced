/*
 * Holds four optional follow-up ActionModels, one each for checking, connecting, data changed and
 * data not changed, on top of the NeonActionModel state, and carries them through Android Parcels.
 * The Parcel constructor reads the inherited data through super and then the four actions, in the
 * same order writeToParcel writes them, so those two methods must change together. Equality and
 * hashing combine the inherited result with the four actions.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import org.apache.commons.lang3.builder.ToStringBuilder

class AppProtectVPNActionModel : NeonActionModel {

    var onCheckingAction: ActionModel?=null
    var onConnectingAction: ActionModel?=null
    var onDataChangedAction: ActionModel?=null
    var onDataNotChangedAction: ActionModel?=null

    @JvmOverloads
    constructor() : super()

    /**
     * Construct from Parcel
     */
    constructor(parcel: Parcel) : super(parcel) {
        // Runs after super(parcel) has consumed the inherited fields, and a null that
        // writeParcelable wrote comes back as null here.
        onCheckingAction = parcel.readParcelable<ActionModel>(ActionModel::class.java.classLoader)
        onConnectingAction = parcel.readParcelable<ActionModel>(ActionModel::class.java.classLoader)
        onDataChangedAction = parcel.readParcelable<ActionModel>(ActionModel::class.java.classLoader)
        onDataNotChangedAction = parcel.readParcelable<ActionModel>(ActionModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is check lets a subclass instance pass, so super.equals must agree before the four
        // actions are compared.
        if (other !is AppProtectVPNActionModel) return false

    if (!super.equals(other)) return false

    if (onCheckingAction != other.onCheckingAction) return false
    if (onConnectingAction != other.onConnectingAction) return false
    if (onDataChangedAction != other.onDataChangedAction) return false
    if (onDataNotChangedAction != other.onDataNotChangedAction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Kotlin's hashCode on a nullable value gives 0 for null, so unset actions still mix in,
        // and multiplying by 31 at each step makes the result depend on field order.
        result = 31 * result + onCheckingAction.hashCode()
        result = 31 * result + onConnectingAction.hashCode()
        result = 31 * result + onDataChangedAction.hashCode()
        result = 31 * result + onDataNotChangedAction.hashCode()
    return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
    /**
     * Write to the parcel
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(onCheckingAction, flags)
        parcel.writeParcelable(onConnectingAction, flags)
        parcel.writeParcelable(onDataChangedAction, flags)
        parcel.writeParcelable(onDataNotChangedAction, flags)
    }

    companion object CREATOR : Parcelable.Creator<AppProtectVPNActionModel> {
        override fun createFromParcel(parcel: Parcel): AppProtectVPNActionModel {
            return AppProtectVPNActionModel(parcel)
        }

        override fun newArray(size: Int): Array<AppProtectVPNActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
