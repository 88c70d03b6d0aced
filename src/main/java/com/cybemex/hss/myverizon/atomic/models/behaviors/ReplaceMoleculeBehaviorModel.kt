/*
 * Adds an optional list of molecule ids to ActionHandlerBehaviorModel. The Parcel constructor
 * first runs the no-argument primary constructor, which leaves moleculeIds null, then fills the
 * list from a string list read off the parcel. Its CREATOR companion builds PickerModel instances
 * from a parcel.
 */
package com.cybemex.hss.myverizon.atomic.models.behaviors

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.PickerModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class ReplaceMoleculeBehaviorModel @JvmOverloads constructor (
    var moleculeIds: List<String>? = null): ActionHandlerBehaviorModel() {
    constructor(parcel: Parcel) : this() {
        // createStringArrayList returns null when a null list was written, so moleculeIds can stay
        // null after reading.
        moleculeIds = parcel.createStringArrayList()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // Lists the object's fields by reflection, so new fields show up here without editing this
        // method.
        return ToStringBuilder.reflectionToString(this)
    }

    companion object CREATOR : Parcelable.Creator<PickerModel> {
        override fun createFromParcel(parcel: Parcel): PickerModel {
            return PickerModel(parcel)
        }

        override fun newArray(size: Int): Array<PickerModel?> {
            return arrayOfNulls(size)
        }
    }

}
