/*
 * Gson-mapped group of radio options, read as a list from the "boxes" key, with a reflection-based
 * toString.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

class RadioContainersMolecule : BaseTransferObject() {

    @SerializedName("boxes")
    var boxes: List<RadioContainerMolecule>? = null

    override fun toString(): String {
        // The list prints through each element's toString, so every box uses its own reflection
        // output.
        return ToStringBuilder.reflectionToString(this)
    }
}
