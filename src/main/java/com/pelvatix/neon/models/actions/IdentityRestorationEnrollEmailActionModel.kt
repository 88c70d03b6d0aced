/*
 * Parcelable model of an action that adds one follow-up, invalidOTPAction, to the state
 * NeonActionModel holds. The Parcel constructor reads the superclass state first and then the
 * nullable action, in the order writeToParcel writes them. CREATOR rebuilds instances through that
 * constructor. equals and hashCode extend the superclass results with the same field, so equal
 * models also hash alike.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Enrols the e-mail address of the identity restoration flow with the code the user typed;
 * invalidOTPAction runs when the code is wrong.
 */
class IdentityRestorationEnrollEmailActionModel : NeonActionModel {

    /**
     * Null when the content gives no follow-up for a wrong code. writeParcelable and
     * readParcelable carry that null across a parcel.
     */
    var invalidOTPAction: ActionModel? = null

    @JvmOverloads
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // Has to run after super(parcel) so that the parcel position is already past the
        // superclass fields, matching the write order.
        invalidOTPAction = parcel.readParcelable(ActionModel::class.java.classLoader)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Same order as the Parcel constructor reads them.
        parcel.writeParcelable(invalidOTPAction, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdentityRestorationEnrollEmailActionModel) return false
        if (!super.equals(other)) return false
        if (invalidOTPAction != other.invalidOTPAction) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null action adds 0 after the multiply. This keeps the hash consistent with equals,
        // which counts two null actions as equal.
        result = 31 * result + (invalidOTPAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    companion object CREATOR : Parcelable.Creator<IdentityRestorationEnrollEmailActionModel> {
        override fun createFromParcel(parcel: Parcel): IdentityRestorationEnrollEmailActionModel = IdentityRestorationEnrollEmailActionModel(parcel)

        override fun newArray(size: Int): Array<IdentityRestorationEnrollEmailActionModel?> = arrayOfNulls(size)
    }
}
