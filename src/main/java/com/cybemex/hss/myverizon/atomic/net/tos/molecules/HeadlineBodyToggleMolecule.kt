/*
 * Holds a headline-and-body group beside a toggle, both nullable and parsed by Gson, with a
 * reflective toString that shows every field, including those inherited from BaseTransferObject.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ToggleAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

open class HeadlineBodyToggleMolecule : BaseTransferObject() {

    @SerializedName("headlineBody")
    var headlineBody: HeadlineBodyMolecule?= null

    @SerializedName("toggle")
    var toggle: ToggleAtom ?= null

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

}
