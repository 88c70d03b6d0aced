/*
 * Holds a calendar event's location, times, id, title, timezone and type as mutable strings and
 * moves them through a Parcel. The parcel constructor reads the seven strings in exactly the order
 * writeToParcel writes them, so changing one side without the other misplaces values.
 */
package com.cybemex.hss.myverizon.atomic.models

import android.os.Parcel
import android.os.Parcelable

class CalendarEventInfoModel() : Parcelable
{
    var location: String? = null
    var startTime: String? = null
    var id: String? = null
    var calenderTitle: String? = null
    var timezone: String? = null
    var endTime: String? = null
    var type: String? = null
    // Calls the empty primary constructor first so all fields start null before they are read.
    constructor(parcel: Parcel) : this() {
        location = parcel.readString()
        startTime = parcel.readString()
        id = parcel.readString()
        calenderTitle = parcel.readString()
        timezone = parcel.readString()
        endTime = parcel.readString()
        type = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(location)
        parcel.writeString(startTime)
        parcel.writeString(id)
        parcel.writeString(calenderTitle)
        parcel.writeString(timezone)
        parcel.writeString(endTime)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CalendarEventInfoModel> {
        override fun createFromParcel(parcel: Parcel): CalendarEventInfoModel {
            return CalendarEventInfoModel(parcel)
        }

        override fun newArray(size: Int): Array<CalendarEventInfoModel?> {
            return arrayOfNulls(size)
        }
    }

}
