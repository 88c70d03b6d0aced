/*
 * Carries the actions a send-OTP flow can run when checking, connecting, succeeding without an OTP
 * or hitting a duplicate entry, plus a resend flag, and passes them between Android components as
 * a Parcelable. The parcel constructor reads fields in exactly the order writeToParcel writes
 * them, after the superclass has consumed its own part, so the two methods must change together.
 * equals and hashCode build on the superclass result and cover the same five fields.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import org.apache.commons.lang3.builder.ToStringBuilder

class DWMSendOTPActionModel : NeonActionModel {

    /**
     * Each action is nullable; writeParcelable and readParcelable carry a null through the parcel
     * as null.
     */
    var onCheckingAction: ActionModel? = null
    var onConnectingAction: ActionModel? = null
    var onNoOtpSuccessAction: ActionModel? = null
    var duplicateEntryAction: ActionModel? = null
    var resend: Boolean? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        onCheckingAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        onConnectingAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        onNoOtpSuccessAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        duplicateEntryAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        // Any nonzero byte reads as true, so a resend that was null or false on the writing side
        // always comes back as false, never null.
        resend = parcel.readByte() != 0.toByte()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DWMSendOTPActionModel) return false
        if (!super.equals(other)) return false

        if (onCheckingAction != other.onCheckingAction) return false
        if (onConnectingAction != other.onConnectingAction) return false
        if (onNoOtpSuccessAction != other.onNoOtpSuccessAction) return false
        if (duplicateEntryAction != other.duplicateEntryAction) return false
        if (resend != other.resend) return false

        return true
    }

    /**
     * Folds each field into the superclass hash with multiplier 31, using 0 for nulls, so objects
     * that are equal under equals get equal hashes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (onCheckingAction?.hashCode() ?: 0)
        result = 31 * result + (onConnectingAction?.hashCode() ?: 0)
        result = 31 * result + (onNoOtpSuccessAction?.hashCode() ?: 0)
        result = 31 * result + (duplicateEntryAction?.hashCode() ?: 0)
        result = 31 * result + (resend?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * 0 signals that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(onCheckingAction, flags)
        parcel.writeParcelable(onConnectingAction, flags)
        parcel.writeParcelable(onNoOtpSuccessAction, flags)
        parcel.writeParcelable(duplicateEntryAction, flags)
        // Written last to match the read order in the parcel constructor.
        parcel.writeByte(if (resend == true) 1 else 0)
    }

    /**
     * Named CREATOR so Kotlin emits a static CREATOR field, which Android looks up to rebuild the
     * object from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<DWMSendOTPActionModel> {
        override fun createFromParcel(parcel: Parcel): DWMSendOTPActionModel {
            return DWMSendOTPActionModel(parcel)
        }

        override fun newArray(size: Int): Array<DWMSendOTPActionModel?> {
            return arrayOfNulls(size)
        }
    }

}
