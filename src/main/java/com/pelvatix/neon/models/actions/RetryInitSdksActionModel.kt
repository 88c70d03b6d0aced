/*
 * Holds two optional follow-up actions on top of the NeonActionModel data. They are named for
 * retrying and for final handling when an SDK fails. Both are written to a Parcel after the
 * parent's data and read back in that order by the parcel constructor, which the CREATOR companion
 * calls. equals and hashCode cover the parent part and both actions, and they treat two nulls as
 * equal.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import org.apache.commons.lang3.builder.ToStringBuilder

open class RetryInitSdksActionModel : NeonActionModel {
    /**
     * Retry action used when any SDK fails.
     */
    var onAnySdkFailRetryAction: ActionModel? = null

    /**
     * Final action used when any SDK fails.
     */
    var onAnySdkFailFinalAction: ActionModel? = null

    constructor() : super()

    /**
     * Reads the retry action before the final action, matching writeToParcel. A null written there
     * comes back as null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        onAnySdkFailRetryAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        onAnySdkFailFinalAction = parcel.readParcelable(ActionModel::class.java.classLoader)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RetryInitSdksActionModel) return false
        if (!super.equals(other)) return false
        if (onAnySdkFailRetryAction != other.onAnySdkFailRetryAction) return false
        if (onAnySdkFailFinalAction != other.onAnySdkFailFinalAction) return false
        return true
    }

    /**
     * Example: with a parent hash of 2 and both actions null, the result is 31 * (31 * 2 + 0) + 0
     * = 1922.
     */
    override fun hashCode(): Int {
        var hash = super.hashCode()
        hash = 31 * hash + (onAnySdkFailRetryAction?.hashCode() ?: 0)
        hash = 31 * hash + (onAnySdkFailFinalAction?.hashCode() ?: 0)
        return hash
    }

    override fun toString() = ToStringBuilder.reflectionToString(this)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(onAnySdkFailRetryAction, flags)
        parcel.writeParcelable(onAnySdkFailFinalAction, flags)
    }

    companion object CREATOR : Parcelable.Creator<RetryInitSdksActionModel> {
        override fun createFromParcel(parcel: Parcel) = RetryInitSdksActionModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<RetryInitSdksActionModel>(size)
    }
}
