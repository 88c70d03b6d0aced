/*
 * Parcelable model of the send-code action that adds two fields to NeonActionModel: a nullable
 * resend flag and a callAction follow-up. writeToParcel writes them after the superclass state,
 * and the Parcel constructor reads them back in the same order. CREATOR builds instances from a
 * parcel through that constructor. equals and hashCode fold both fields into the superclass
 * result.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Sends the one-time code of the identity restoration flow; resend marks a repeated request and
 * callAction lets the user call a specialist instead.
 */
class IdentityRestorationSendOTPActionModel : NeonActionModel {

    /**
     * A nullable Boolean, so unset stays distinct from false. writeValue and readValue keep all
     * three states across a parcel, where a single byte would hold only two.
     */
    var resend: Boolean? = null
    var callAction: ActionModel? = null

    @JvmOverloads
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // readValue returns Any?. The safe cast gives null when the stored value is null or is not
        // a Boolean, instead of throwing.
        resend = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        callAction = parcel.readParcelable(ActionModel::class.java.classLoader)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Same order as the Parcel constructor reads them.
        parcel.writeValue(resend)
        parcel.writeParcelable(callAction, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdentityRestorationSendOTPActionModel) return false
        if (!super.equals(other)) return false
        if (resend != other.resend) return false
        if (callAction != other.callAction) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Boolean.hashCode gives 1231 for true and 1237 for false, and null adds 0, so each of the
        // three states of resend yields a different term.
        result = 31 * result + (resend?.hashCode() ?: 0)
        result = 31 * result + (callAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    companion object CREATOR : Parcelable.Creator<IdentityRestorationSendOTPActionModel> {
        override fun createFromParcel(parcel: Parcel): IdentityRestorationSendOTPActionModel = IdentityRestorationSendOTPActionModel(parcel)

        override fun newArray(size: Int): Array<IdentityRestorationSendOTPActionModel?> = arrayOfNulls(size)
    }
}
