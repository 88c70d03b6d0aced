package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.transformobjects.atoms.FTDropDownAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

/***
 * @param dropDown - use to set the list of text inside drop down list
 *
 */
class FTDropDownListItemMolecule : BaseTransferObject() {

    /**
     * Null when the "dropDown" key is absent.
     */
    @SerializedName("dropDown")
    var dropDown: FTDropDownAtom? = null


    /**
     * Lists every field through reflection, so new fields show up in the output without editing
     * this method.
     */
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
