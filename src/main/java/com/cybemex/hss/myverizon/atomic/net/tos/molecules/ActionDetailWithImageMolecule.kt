/*
 * Gson-mapped pairing of an optional image with an optional headline-body-button molecule; each
 * stays null when its JSON key is missing.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

open class ActionDetailWithImageMolecule : BaseTransferObject() {
    @SerializedName("image")
    var image: ImageAtom? = null

    @SerializedName("headlineBodyButton")
    var headlineBodyButton: HeadlineBodyButtonMolecule? = null

    /**
     * Built by reflection, so the nested image and molecule print through their own toString.
     */
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
