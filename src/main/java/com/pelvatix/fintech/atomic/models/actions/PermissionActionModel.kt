/*
 * Describes a runtime permission check as a list of permission names plus nested actions, and
 * carries them across Android parcels. The field names tie the nested actions to the check itself
 * and to the deny, deny-many and allow outcomes. The code here only stores, compares and
 * serializes them. The parcel constructor reads the base fields, the permission array, the four
 * nested actions and the spinner flag in exactly the order writeToParcel writes them, so any new
 * field must go in at the same position in both.
 */
package com.pelvatix.fintech.atomic.models.actions

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import org.apache.commons.lang3.builder.ToStringBuilder

class PermissionActionModel : ActionModel {
    var permissionsToCheck: Array<String>? = null

    var permissionCheckAction: ActionModel? = null

    var onPermissionDenyAction: ActionModel? = null

    var onPermissionDenyManyAction: ActionModel? = null

    var onPermissionAllowAction: ActionModel? = null

    /**
     * Defaults to true for new instances and travels across a parcel as a single byte.
     */
    var hideSpinnerOnCompletion = true

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // Parcel hands back an Object[], so the elements are copied into a String array
        permissionsToCheck = parcel.readArray(Array<Any>::class.java.classLoader)?.map { it as String }?.toTypedArray()
        // Each nested action is rebuilt as the concrete type that was written, and a null written
        // by writeParcelable comes back null.
        permissionCheckAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        onPermissionDenyAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        onPermissionDenyManyAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        onPermissionAllowAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        // Any nonzero byte reads as true, and writeToParcel only ever writes 1 or 0.
        hideSpinnerOnCompletion = parcel.readByte() != 0.toByte()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as PermissionActionModel

        if (permissionsToCheck != other.permissionsToCheck) return false
        if (permissionCheckAction != other.permissionCheckAction) return false
        if (onPermissionDenyAction != other.onPermissionDenyAction) return false
        if (onPermissionDenyManyAction != other.onPermissionDenyManyAction) return false
        if (onPermissionAllowAction != other.onPermissionAllowAction) return false
        if (hideSpinnerOnCompletion != other.hideSpinnerOnCompletion) return false

        return true
    }


    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (permissionsToCheck?.hashCode() ?: 0)
        result = 31 * result + (permissionCheckAction?.hashCode() ?: 0)
        result = 31 * result + (onPermissionDenyAction?.hashCode() ?: 0)
        result = 31 * result + (onPermissionDenyManyAction?.hashCode() ?: 0)
        result = 31 * result + (onPermissionAllowAction?.hashCode() ?: 0)
        result = 31 * result + hideSpinnerOnCompletion.hashCode()
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // A null array is written as a null marker, which readArray returns as null, so the
        // constructor's safe calls keep the field null.
        parcel.writeArray(permissionsToCheck)
        parcel.writeParcelable(permissionCheckAction, flags)
        parcel.writeParcelable(onPermissionDenyAction, flags)
        parcel.writeParcelable(onPermissionDenyManyAction, flags)
        parcel.writeParcelable(onPermissionAllowAction, flags)
        parcel.writeByte(if (hideSpinnerOnCompletion) 1 else 0)
    }

    /* Parcelable interface implementation */
    companion object CREATOR : Parcelable.Creator<PermissionActionModel> {
        override fun createFromParcel(parcel: Parcel): PermissionActionModel {
            return PermissionActionModel(parcel)
        }

        override fun newArray(size: Int): Array<PermissionActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
