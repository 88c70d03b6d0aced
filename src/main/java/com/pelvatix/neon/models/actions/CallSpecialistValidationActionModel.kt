/*
 * Holds three optional follow-up ActionModels, for an email step, an email OTP step and a
 * call-specialist step, on top of NeonActionModel state, and carries them through Android Parcels.
 * Reading picks an API by platform level, but both paths consume the same three items after the
 * inherited data, in the order writeToParcel writes them. Equality and hashing cover the inherited
 * state plus all three actions.
 */
package com.pelvatix.neon.models.actions

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import androidx.core.os.ParcelCompat
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import org.apache.commons.lang3.builder.ToStringBuilder

class CallSpecialistValidationActionModel :NeonActionModel {

    var emailAction: ActionModel? = null
    var emailOTPAction: ActionModel? = null
    var callSpecialistAction: ActionModel? = null

    @JvmOverloads
    constructor() : super()

    /**
     * Construct from Parcel
     */
    constructor(parcel: Parcel) : super(parcel) {

        // On API 33 and later the read goes through ParcelCompat with the expected ActionModel
        // class as well as the loader, and both branches read the three items in the same order.
        if (Build.VERSION.SDK_INT >= 33) {

            emailAction = ParcelCompat.readParcelable(
                parcel,
                ActionModel::class.java.classLoader,
                ActionModel::class.java
            )

            emailOTPAction = ParcelCompat.readParcelable(
                parcel,
                ActionModel::class.java.classLoader,
                ActionModel::class.java
            )

            callSpecialistAction = ParcelCompat.readParcelable(
                parcel,
                ActionModel::class.java.classLoader,
                ActionModel::class.java
            )

        } else {

            // Older platforms use the untyped readParcelable, which relies on the class loader
            // alone.
            emailAction = parcel.readParcelable<ActionModel?>(ActionModel::class.java.classLoader)

            emailOTPAction = parcel.readParcelable<ActionModel?>(ActionModel::class.java.classLoader)

            callSpecialistAction = parcel.readParcelable<ActionModel?>(ActionModel::class.java.classLoader)

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallSpecialistValidationActionModel) return false
        if (!super.equals(other)) return false
        if (emailAction != other.emailAction) return false
        if (emailOTPAction != other.emailOTPAction) return false
        // The last comparison is returned directly, so true needs all three actions to match.
        return callSpecialistAction == other.callSpecialistAction
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + emailAction.hashCode()
        result = 31 * result + emailOTPAction.hashCode()
        result = 31 * result + callSpecialistAction.hashCode()
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // This order is the contract for the constructor: inherited data, then the email, email
        // OTP and call-specialist actions.
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(emailAction, flags)
        parcel.writeParcelable(emailOTPAction, flags)
        parcel.writeParcelable(callSpecialistAction, flags)

    }

    /**
     * The companion is named CREATOR so Android finds it as the class's static Parcelable creator,
     * and newArray returns an array of the given size filled with null.
     */
    companion object CREATOR : Parcelable.Creator<CallSpecialistValidationActionModel> {
        override fun createFromParcel(parcel: Parcel): CallSpecialistValidationActionModel {
            return CallSpecialistValidationActionModel(parcel)
        }

        override fun newArray(size: Int): Array<CallSpecialistValidationActionModel?> {
            return arrayOfNulls(size)
        }
    }


}
