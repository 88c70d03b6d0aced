/*
 * Adds a date, its min and max bounds, and a date pattern to the drop-down transfer object.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName

open class DateDropDownEntryFieldAtom : DropDownAtom() {

    @SerializedName("date")
    var date: String? = null
        private set

    @SerializedName("maxDate")
    var maxDate: String? = null
        private set

    @SerializedName("minDate")
    var minDate: String? = null
        private set

    @SerializedName("dateFormat")
    val dateFormat: String = "MMM d, y"

    /**
     * Runs DropDownAtom's reflective toString, which reflects on the runtime object, so the date
     * fields are listed too.
     */
    override fun toString(): String {
        return super.toString()
    }

}
