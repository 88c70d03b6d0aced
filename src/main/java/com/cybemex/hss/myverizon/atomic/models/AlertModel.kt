/*
 * Holds an alert's title, message, style and list of AlertActionModel entries, and round-trips
 * them through a Parcel with writeToParcel and the parcel constructor used by CREATOR.
 */
package com.cybemex.hss.myverizon.atomic.models

import android.os.Parcel
import android.os.Parcelable

class AlertModel @JvmOverloads constructor(
        var title: String? = null,
        var message: String? = null,
        var alertActions: List<AlertActionModel>? = null,
        var style:String? = null
) :Parcelable{
    /**
     * Fields are read as title, message, style and then the list, mirroring writeToParcel rather
     * than the order of the constructor parameters.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        message = parcel.readString()
        style = parcel.readString()
        // A fresh list is always assigned, so alertActions is non-null after unparceling.
        var list = ArrayList<AlertActionModel>()
        parcel.readList(list,AlertActionModel::class.java.classLoader);
        alertActions = list
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(style)
        parcel.writeList(alertActions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlertModel> {
        override fun createFromParcel(parcel: Parcel): AlertModel {
            return AlertModel(parcel)
        }

        override fun newArray(size: Int): Array<AlertModel?> {
            return arrayOfNulls(size)
        }
    }


}
