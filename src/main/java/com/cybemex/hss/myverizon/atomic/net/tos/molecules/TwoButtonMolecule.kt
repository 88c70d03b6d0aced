/*
 * Holds a primary and a secondary button, each null if its key is missing.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

import org.apache.commons.lang3.builder.ToStringBuilder

/** POJO for two buttons contained in the response. */
open class TwoButtonMolecule : BaseTransferObject() {

    @SerializedName("primaryButton")
    var primaryButton: ButtonAtom? = null

    @SerializedName("secondaryButton")
    var secondaryButton: ButtonAtom? = null

    /**
     * Expression-bodied reflective dump of both buttons and any inherited fields.
     */
    override fun toString(): String
        = ToStringBuilder.reflectionToString(this)
}
