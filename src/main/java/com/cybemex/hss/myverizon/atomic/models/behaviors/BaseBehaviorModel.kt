/*
 * Root Parcelable behavior model: the parcel carries only behaviorName, while allowDuplicates
 * comes from the concrete class and is never written. Equality and hashing cover both fields.
 * Subclasses call the base writer and the base parcel constructor first, so base data always leads
 * the stream.
 */
package com.cybemex.hss.myverizon.atomic.models.behaviors

import android.os.Parcel
import android.os.Parcelable

open class BaseBehaviorModel : Parcelable {

    /**
     * The name of the behavior
     */
    var behaviorName: String? = null

    /**
     * Whether duplicate calls to the action are allowed; subclasses may override this
     */
    open val allowDuplicates: Boolean = false

    constructor()

    constructor(parcel: Parcel) : this() {
        behaviorName = parcel.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any subclass passes this check, so different behavior types with matching name and flag
        // compare equal.
        if (other !is BaseBehaviorModel)
            return false
        return this.behaviorName == other.behaviorName
                && this.allowDuplicates==other.allowDuplicates
    }

    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (behaviorName?.hashCode() ?: 0)
        // Example: a null name and a false flag give 31*0 + 1237 = 1237.
        result = 31 * result + allowDuplicates.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(behaviorName)
    }

    companion object CREATOR : Parcelable.Creator<BaseBehaviorModel> {
        override fun createFromParcel(parcel: Parcel): BaseBehaviorModel {
            return BaseBehaviorModel(parcel)
        }

        override fun newArray(size: Int): Array<BaseBehaviorModel?> {
            return arrayOfNulls(size)
        }
    }
}
