/*
 * Extends IdSecureActionModel with four optional follow-up actions and lets them travel through an
 * Android Parcel. The four actions cover activation, creating a keyphrase, unlocking a keyphrase
 * and landing. Superclass state is written and read first. The four actions follow in one fixed
 * order that writeToParcel and the Parcel constructor share. equals and hashCode fold in all four
 * fields after the superclass result, and toString lists the fields by reflection.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import org.apache.commons.lang3.builder.ToStringBuilder

class OpenPIMActionModel : IdSecureActionModel {

    var completionActionForActivation: ActionModel? = null
    var completionActionForCreateKeyphrase: ActionModel? = null
    var completionActionForUnlockKeyphrase: ActionModel? = null
    var completionActionForLanding: ActionModel? = null

    @JvmOverloads
    constructor() : super()

    override fun describeContents() = 0

    /**
     * Each action is written with its runtime class name, so the reader can rebuild the concrete
     * ActionModel subtype and not only the base type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.apply {
            writeParcelable(completionActionForActivation, flags)
            writeParcelable(completionActionForCreateKeyphrase, flags)
            writeParcelable(completionActionForUnlockKeyphrase, flags)
            writeParcelable(completionActionForLanding, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenPIMActionModel) return false
        // Because the superclass check runs first, two models with identical completion actions
        // still differ if any superclass field differs.
        if (!super.equals(other)) return false

        if (completionActionForActivation != other.completionActionForActivation) return false
        if (completionActionForCreateKeyphrase != other.completionActionForCreateKeyphrase) return false
        if (completionActionForUnlockKeyphrase != other.completionActionForUnlockKeyphrase) return false
        if (completionActionForLanding != other.completionActionForLanding) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (completionActionForActivation?.hashCode() ?: 0)
        result = 31 * result + (completionActionForCreateKeyphrase?.hashCode() ?: 0)
        result = 31 * result + (completionActionForUnlockKeyphrase?.hashCode() ?: 0)
        result = 31 * result + (completionActionForLanding?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Reads must match writeToParcel exactly. Swapping two of these lines would silently put, for
     * example, the landing action into the unlock slot.
     */
    constructor(parcel: Parcel) : super(parcel) {
        completionActionForActivation = parcel.readParcelable(ActionModel::class.java.classLoader)
        completionActionForCreateKeyphrase = parcel.readParcelable(ActionModel::class.java.classLoader)
        completionActionForUnlockKeyphrase = parcel.readParcelable(ActionModel::class.java.classLoader)
        completionActionForLanding = parcel.readParcelable(ActionModel::class.java.classLoader)
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel. newArray only allocates an
     * array of the requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<OpenPIMActionModel> {
        override fun createFromParcel(parcel: Parcel): OpenPIMActionModel {
            return OpenPIMActionModel(parcel)
        }

        override fun newArray(size: Int): Array<OpenPIMActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
