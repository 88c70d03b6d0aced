/*
 * Holds four optional strings for one form field and writes them to a Parcel;
 * FormUpdateActionModel carries a list of these.
 */
package com.pelvatix.fintech.atomic.models.actions

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description: Class to update the state/text of the field in the form
 */
class FieldToUpdateModel : Parcelable{
    var fieldKey: String? = null

    var state: String? = null

    var errorMessage: String? = null
    var text: String? = null

    constructor()

    /**
     * Reads the four strings in exactly the order writeToParcel writes them; changing either order
     * would swap values between fields. A null string survives the round trip as null.
     */
    constructor(parcelIn: Parcel) : this() {
        fieldKey = parcelIn.readString()
        state = parcelIn.readString()
        errorMessage = parcelIn.readString()
        text = parcelIn.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fieldKey)
        dest.writeString(state)
        dest.writeString(errorMessage)
        dest.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<FieldToUpdateModel> {
        override fun createFromParcel(parcel: Parcel): FieldToUpdateModel {
            return FieldToUpdateModel(parcel)
        }

        override fun newArray(size: Int): Array<FieldToUpdateModel?> {
            return arrayOfNulls(size)
        }
    }
}
