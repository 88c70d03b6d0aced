/*
 * Carries two optional strings, allKey and filterButtonId, for an action-handler behavior and lets
 * them cross Android Parcel boundaries. An instance is built directly through the constructor with
 * defaults, or rebuilt by CREATOR through the Parcel constructor, which reads the two strings in
 * the order writeToParcel writes them. Equality is decided by these two fields alone.
 */
package com.pelvatix.neon.models.behaviors

import com.cybemex.hss.myverizon.atomic.models.behaviors.ActionHandlerBehaviorModel

class AlertCenterSelectCheckBoxFilterActionHandlerBehaviorModel : ActionHandlerBehaviorModel {

    var allKey: String? = null

    var filterButtonId: String? = null

    @JvmOverloads
    constructor(
        allKey: String? = null,
        filterButtonId: String? = null
    ) {
        this.allKey = allKey
        this.filterButtonId = filterButtonId
    }

    /**
     * Reads allKey first, then filterButtonId; a null written by writeString reads back as null.
     */
    constructor(`in`: android.os.Parcel) : super(`in`) {
        allKey = `in`.readString()
        filterButtonId = `in`.readString()
    }

    companion object CREATOR :
        android.os.Parcelable.Creator<AlertCenterSelectCheckBoxFilterActionHandlerBehaviorModel> {
        override fun createFromParcel(`in`: android.os.Parcel): AlertCenterSelectCheckBoxFilterActionHandlerBehaviorModel {
            return AlertCenterSelectCheckBoxFilterActionHandlerBehaviorModel(`in`)
        }

        override fun newArray(size: Int): Array<AlertCenterSelectCheckBoxFilterActionHandlerBehaviorModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlertCenterSelectCheckBoxFilterActionHandlerBehaviorModel) return false

        if (allKey != other.allKey) return false
        if (filterButtonId != other.filterButtonId) return false
        return true
    }

    /**
     * Example: with both fields null, the result is 31 * (31 * super.hashCode() + 0) + 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (allKey?.hashCode() ?: 0)
        result = 31 * result + (filterButtonId?.hashCode() ?: 0)
        return result
    }

    /**
     * allKey is written before filterButtonId, and the Parcel constructor depends on that order.
     */
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(allKey)
        dest.writeString(filterButtonId)
    }
}
