/*
 * Holds one calendar event read from JSON by Gson; its times, time zone and type stay as raw
 * strings and are not parsed.
 */
package com.cybemex.hss.myverizon.atomic.net.tos

import com.google.gson.annotations.SerializedName

class CalendarEventInfo {


    /**
     * The JSON key is "title", so renaming this property does not change what Gson reads or
     * writes.
     */
    @SerializedName("title")
    var calenderTitle: String? = null

    @SerializedName("endtime")
    var endtime: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("location")
    var location: String? = null

    @SerializedName("starttime")
    var starttime: String? = null

    @SerializedName("timezone")
    var timezone: String? = null

    @SerializedName("type")
    var type: String? = null
}
