/*
 * Holds an alert button's title, style and action and moves them through an Android Parcel. The
 * parcel constructor reads fields in the order writeToParcel writes them, and CREATOR rebuilds
 * instances from that stream.
 */
package com.cybemex.hss.myverizon.atomic.models

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

class AlertActionModel @JvmOverloads constructor(
        var title: String? = null,
        var style: String? = null,
        var action: ActionModel? = null
):Parcelable {
    /**
     * Read order must stay title, style, action to match writeToParcel, since reordering either
     * side shifts values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(ActionModel::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(style)
        parcel.writeParcelable(action, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlertActionModel> {
        override fun createFromParcel(parcel: Parcel): AlertActionModel {
            return AlertActionModel(parcel)
        }

        override fun newArray(size: Int): Array<AlertActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
