/*
 * Gson-mapped drop-down atom with extra nested string lists, selected positions and delimiters.
 * The setters are private, so these values arrive only through deserialization.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName
import org.apache.commons.lang3.builder.ToStringBuilder

open class MultiItemDropDownEntryFieldAtom : DropDownAtom() {

    @SerializedName("components")
    var components: List<List<String>>? = null
        private set

    /**
     * Nullable with no default, so a payload without this key leaves null rather than an empty
     * list.
     */
    @SerializedName("selectedIndexes")
    var selectedIndexes: List<Int>? = null
        private set

    @SerializedName("delimiters")
    var delimiters: List<String>? = null
        private set

    override fun toString() = ToStringBuilder.reflectionToString(this)
}
