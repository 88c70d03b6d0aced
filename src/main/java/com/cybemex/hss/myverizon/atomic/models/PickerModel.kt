/*
 * Bundles a button title, a list of option strings, a nested ActionModel and a field key.
 * writeToParcel parcels them in that order, and the Parcel constructor reads the same four values
 * back in sequence.
 */
package com.cybemex.hss.myverizon.atomic.models

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

class PickerModel @JvmOverloads constructor(
    var pickerButtonTitle: String? = null,
    var options: List<String>? = null,
    var pickerButtonAction: ActionModel? = null,
    var fieldKey: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this() {
        pickerButtonTitle = parcel.readString()
        options = parcel.createStringArrayList()
        // Uses ActionModel's class loader to rebuild the nested parcelable. This read must line up
        // with the writeParcelable call in writeToParcel, and an action written as null comes back
        // as null.
        pickerButtonAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        fieldKey = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pickerButtonTitle)
        parcel.writeStringList(options)
        parcel.writeParcelable(pickerButtonAction, flags)
        parcel.writeString(fieldKey)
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
