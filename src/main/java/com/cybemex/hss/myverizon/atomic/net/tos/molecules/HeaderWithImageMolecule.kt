/*
 * Holds one optional ImageAtom read from the JSON key "image". toString prints each field by
 * reflection.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

open class HeaderWithImageMolecule : BaseTransferObject() {

    @SerializedName("image")
    var image: ImageAtom? = null

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
