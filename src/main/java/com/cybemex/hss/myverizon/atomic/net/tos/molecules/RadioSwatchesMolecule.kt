/*
 * Holds the list of radio swatch atoms read by Gson from "swatches", with a reflective toString.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.RadioSwatchAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * RadioSwatchesMolecule
 * {
"swatches":{ [RADIO SWATCH ATOM OBJECT] }
}
 * **/
open class RadioSwatchesMolecule : BaseTransferObject() {

    @SerializedName("swatches")
    lateinit var swatches: List<RadioSwatchAtom>

    /**
     * Reading the field reflectively bypasses the lateinit check, so a missing list shows as
     * <null>.
     */
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
