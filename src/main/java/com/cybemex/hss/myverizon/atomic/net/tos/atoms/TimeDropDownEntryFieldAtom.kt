package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName

/**
* Transfer Object class for the atom `TimeDropDownEntryFieldAtom`
**/
class TimeDropDownEntryFieldAtom : DropDownAtom() {

    /** `time` of the `TimeDropDownEntryFieldAtom` atom */
    @SerializedName("time")
    val time : String? = null

    /** `timeFormat` of the `TimeDropDownEntryFieldAtom` atom */
    @SerializedName("timeFormat")
    val timeFormat : String? = null

    /**
     * Delegates to DropDownAtom's output; whether time and timeFormat appear depends on how that
     * parent builds its string.
     */
    override fun toString(): String = super.toString()
}
