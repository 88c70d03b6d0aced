/*
 * Carries a key, a value and a launch flag and serializes them through an Android Parcel. It
 * writes two strings and then one byte, and reads them back in that order.
 */
package com.cybemex.hss.myverizon.atomic.models

import android.os.Parcel
import android.os.Parcelable

class DataPreferenceModel @JvmOverloads constructor(var key:String?=null, var value:String?=null, var launchParameter:Boolean=false): Parcelable {
    constructor(parcel: Parcel) : this() {
        key = parcel.readString()
        value = parcel.readString()
        // The Boolean travels as a byte: writeToParcel stores 1 or 0, and any nonzero byte reads
        // back as true.
        launchParameter = parcel.readByte() != 0.toByte()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(value)
        dest.writeByte(if (launchParameter) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataPreferenceModel> =
            object : Parcelable.Creator<DataPreferenceModel> {
                override fun createFromParcel(`in`: Parcel): DataPreferenceModel {
                    return DataPreferenceModel(`in`)
                }

                override fun newArray(size: Int): Array<DataPreferenceModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
