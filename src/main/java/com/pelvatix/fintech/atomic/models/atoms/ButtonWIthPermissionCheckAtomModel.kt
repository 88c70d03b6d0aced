/*
 * Extends the button atom model with a list of permission names, a title and an action, and
 * carries them through Android parcels after the inherited button data. writeToParcel and the
 * Parcel constructor must handle the fields in the same order: base data, then the array, the
 * title and the action. A field added to one must be added at the same position in the other.
 * CREATOR is the hook Android calls to rebuild instances from a parcel.
 */
package com.pelvatix.fintech.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import org.apache.commons.lang3.builder.ToStringBuilder

class ButtonWIthPermissionCheckAtomModel : ButtonAtomModel {

    var permissionsToCheck: Array<String>? = null
    var permissionTitle: String? = null
    var permissionCheckAction: ActionModel? = null

    constructor() : super()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Inherited button fields are compared first, so instances that differ only in base data
        // are unequal.
        if (!super.equals(other)) return false

        other as ButtonWIthPermissionCheckAtomModel

        if (permissionsToCheck != other.permissionsToCheck) return false
        if (permissionTitle != other.permissionTitle) return false
        if (permissionCheckAction != other.permissionCheckAction) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in as 31 * result + hash, and a null field contributes 0.
        var result = super.hashCode()
        result = 31 * result + (permissionsToCheck?.hashCode() ?: 0)
        result = 31 * result + (permissionTitle?.hashCode() ?: 0)
        result = 31 * result + (permissionCheckAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The base class writes first because the Parcel constructor reads base data first through
        // super(parcel).
        super.writeToParcel(dest, flags)
        // A null array is written as a marker that makes readArray return null, which the safe
        // calls in the constructor pass on as null.
        dest.writeArray(permissionsToCheck)
        dest.writeString(permissionTitle)
        // A null action is allowed here and comes back as null from readParcelable.
        dest.writeParcelable(permissionCheckAction, flags)
    }

    companion object CREATOR : Parcelable.Creator<ButtonWIthPermissionCheckAtomModel> {

        override fun createFromParcel(parcel: Parcel): ButtonWIthPermissionCheckAtomModel {
            return ButtonWIthPermissionCheckAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<ButtonWIthPermissionCheckAtomModel?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : super(parcel) {
        // readArray always yields an Object[], so the elements are copied into a String array
        permissionsToCheck = parcel.readArray(Array<Any>::class.java.classLoader)?.map { it as String }?.toTypedArray()
        permissionTitle = parcel.readString()
        // This class loader is used to look up the concrete action class whose name was written to
        // the parcel.
        permissionCheckAction = parcel.readParcelable(ActionModel::class.java.classLoader)
    }
}
