/*
 * Adds two messages and two actions to the edit-text atom model for a password field, and lets the
 * model travel through an Android Parcel. The parcel constructor reads the four extra values in
 * the same order that writeToParcel writes them, after the superclass has handled its own part, so
 * both methods must change together. equals and hashCode use the superclass result and the same
 * four fields, so equal objects keep equal hashes.
 */
package com.pelvatix.neon.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.pelvatix.fintech.atomic.models.atoms.FTEditTextAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import org.apache.commons.lang3.builder.ToStringBuilder

class IDSPasswordFieldAtomModel : FTEditTextAtomModel {

    var duplicateMessage: String? = null
    var strengthMessage: String? = null
    var duplicateAction: ActionModel? = null
    var weakAction: ActionModel? = null

    @JvmOverloads
    constructor(
        duplicateMessage: String? = null,
        strengthMessage: String? = null,
        duplicateAction: ActionModel? = null,
        weakAction: ActionModel? = null
    ) : super() {
        this.duplicateMessage = duplicateMessage
        this.strengthMessage = strengthMessage
        this.duplicateAction = duplicateAction
        this.weakAction = weakAction
    }

    /**
     * super(parcel) runs first and reads the base fields, so the reads below start right where the
     * superclass stopped.
     */
    constructor(parcel: Parcel) : super(parcel) {
        duplicateMessage = parcel.readString()
        strengthMessage = parcel.readString()
        duplicateAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        weakAction = parcel.readParcelable(ActionModel::class.java.classLoader)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IDSPasswordFieldAtomModel) return false
        // Comparing through super keeps the inherited edit-text state in the check, so equal
        // messages and actions are not enough for equality.
        if (!super.equals(other)) return false
        if (duplicateMessage != other.duplicateMessage) return false
        if (strengthMessage != other.strengthMessage) return false
        if (duplicateAction != other.duplicateAction) return false
        if (weakAction != other.weakAction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null field adds 0, so this step gives 31 * result when duplicateMessage is null.
        result = 31 * result + (duplicateMessage?.hashCode() ?: 0)
        result = 31 * result + (strengthMessage?.hashCode() ?: 0)
        result = 31 * result + (duplicateAction?.hashCode() ?: 0)
        result = 31 * result + (weakAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Builds the string by reflection over this object's fields, so new fields show up without
        // changing this method.
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(duplicateMessage)
        parcel.writeString(strengthMessage)
        parcel.writeParcelable(duplicateAction, flags)
        parcel.writeParcelable(weakAction, flags)
    }

    override fun describeContents() = 0

    /**
     * Android's Parcel finds this companion by its CREATOR name and calls createFromParcel, which
     * hands the work to the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<IDSPasswordFieldAtomModel> {
        override fun createFromParcel(parcel: Parcel): IDSPasswordFieldAtomModel {
            return IDSPasswordFieldAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<IDSPasswordFieldAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
