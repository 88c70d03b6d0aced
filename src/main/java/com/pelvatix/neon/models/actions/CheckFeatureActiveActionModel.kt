/*
 * Describes a check against a named service, together with the IDs of the actions to take when the
 * feature is active or inactive, stored as plain strings rather than nested actions. It extends
 * ActionModel directly and writes the three strings after the inherited data, in the order the
 * Parcel constructor reads them back. Equality and hashing include all three strings.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import org.apache.commons.lang3.builder.ToStringBuilder

class CheckFeatureActiveActionModel : ActionModel {

    /**
     * Service to check whether the feature is active
     */
    var service: String? = null

    /**
     * Action to perform if the feature is active
     */
    var activeActionID: String? = null

    /**
     * Action to perform if the feature is inactive
     */
    var inactiveActionID: String? = null

    @JvmOverloads
    constructor() : super()

    /**
     * Construct from Parcel
     */
    constructor(parcel: Parcel) : super(parcel) {
        // readString returns null where writeString wrote null, so unset values survive the round
        // trip.
        service = parcel.readString()
        activeActionID = parcel.readString()
        inactiveActionID = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckFeatureActiveActionModel) return false

    if (!super.equals(other)) return false

    if (service != other.service) return false
    if (activeActionID != other.activeActionID) return false
    if (inactiveActionID != other.inactiveActionID) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // The nullable hashCode yields 0 for null, so a missing service still hashes; for example,
        // a null service makes this step just 31 times the inherited hash.
        result = 31 * result + service.hashCode()
        result = 31 * result + activeActionID.hashCode()
        result = 31 * result + inactiveActionID.hashCode()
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
        // The order written here must match the constructor's reads: service, then active ID, then
        // inactive ID.
        parcel.writeString(service)
        parcel.writeString(activeActionID)
        parcel.writeString(inactiveActionID)
    }

    companion object CREATOR : Parcelable.Creator<CheckFeatureActiveActionModel> {
        override fun createFromParcel(parcel: Parcel): CheckFeatureActiveActionModel {
            return CheckFeatureActiveActionModel(parcel)
        }

        override fun newArray(size: Int): Array<CheckFeatureActiveActionModel?> {
            return arrayOfNulls(size)
        }
    }

}
