/*
 * Extends NeonActionModel with one nested action, onProgressAction, and carries that nested
 * ActionModel inside the same Parcel as the outer one. The nested action goes through
 * writeParcelable and readParcelable, so it is rebuilt as the concrete Parcelable class that was
 * written, not just as ActionModel.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import org.apache.commons.lang3.builder.ToStringBuilder

@StabilityInferred(parameters = 0)
class ValidateRecoveryKeyActionModel : NeonActionModel {
    var onProgressAction: ActionModel? = null

    constructor(parcel: Parcel) : super(parcel) {
        // writeParcelable stores the concrete class name before the data, and the ActionModel
        // class loader resolves that name here; a null that was written comes back as null.
        onProgressAction = parcel.readParcelable(ActionModel::class.java.classLoader)
    }

    @JvmOverloads
    constructor() : super()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(onProgressAction, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValidateRecoveryKeyActionModel) return false
        if (!super.equals(other)) return false

        // Compares the nested actions with their own equals, so equality goes only as deep as
        // ActionModel's implementation does.
        if (onProgressAction != other.onProgressAction) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (onProgressAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    companion object CREATOR : Parcelable.Creator<ValidateRecoveryKeyActionModel> {
        override fun createFromParcel(parcel: Parcel): ValidateRecoveryKeyActionModel {
            return ValidateRecoveryKeyActionModel(parcel)
        }

        override fun newArray(size: Int): Array<ValidateRecoveryKeyActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
