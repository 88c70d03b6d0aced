/*
 * Edit-text transfer object extended with a list of option strings and the index selected among
 * them; Gson sets both by reflection although their setters are private.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName
import org.apache.commons.lang3.builder.ToStringBuilder

open class DropDownAtom : EditTextAtom() {

    @SerializedName("options")
    var options: List<String>? = null
        private set

    @SerializedName("selectedIndex")
    var selectedIndex: Int? = null
        private set

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
