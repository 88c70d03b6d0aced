/*
 * Wraps one DropDownAtom read from the JSON key "dropDown". toString prints each field by
 * reflection rather than in a hand-written format.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.DropDownAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

open class DropDownListItemMolecule : BaseTransferObject() {

    @SerializedName("dropDown")
    var dropDown: DropDownAtom? = null

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
