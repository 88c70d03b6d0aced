/*
 * Extends the checkbox atom with a filter item kind, a visual state, display text and a parent
 * key. It stores both enum fields in a Parcel as their constant names and restores them with
 * valueOf. If the incoming string is null, each enum falls back to a default.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.CheckboxAtomModel

class ConfigFilterItemModel : CheckboxAtomModel {

    var type: ConfigFilterItemType =  ConfigFilterItemType.simple
    var visualState: ConfigCheckboxVisualState = ConfigCheckboxVisualState.UNCHECKED
    var text : String? = null
    var parentFieldKey : String? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // A null string falls back to simple; a non-null name that matches no ConfigFilterItemType
        // constant makes valueOf throw IllegalArgumentException.
        type = ConfigFilterItemType.valueOf(parcel.readString()?:"simple")
        text = parcel.readString()
        parentFieldKey = parcel.readString()

        // A null string falls back to UNCHECKED; an unrecognised name throws, as with type.
        visualState = ConfigCheckboxVisualState.valueOf(parcel.readString()?:"UNCHECKED")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.fieldKey)
        // Enum values are written by name, so renaming a constant changes both what is written and
        // what valueOf accepts.
        parcel.writeString(this.type.name)
        parcel.writeString(this.text)
        parcel.writeString(this.parentFieldKey)
        parcel.writeString(this.visualState.name)
    }


    companion object CREATOR : Parcelable.Creator<ConfigFilterItemModel> {
        override fun createFromParcel(parcel: Parcel): ConfigFilterItemModel {
            return ConfigFilterItemModel(parcel)
        }

        override fun newArray(size: Int): Array<ConfigFilterItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
