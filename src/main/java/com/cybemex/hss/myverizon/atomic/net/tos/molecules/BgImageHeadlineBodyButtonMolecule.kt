/*
 * Gson-mapped group of an optional image, a headline-body molecule and a button; each is null when
 * its JSON key is absent.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

open class BgImageHeadlineBodyButtonMolecule : BaseTransferObject() {
    @SerializedName("image")
    var image: ImageAtom? = null

    @SerializedName("headlineBody")
    var headlineBody: HeadlineBodyMolecule? = null

    @SerializedName("button")
    var button: ButtonAtom? = null

    /**
     * Lists all fields by reflection, including inherited ones, so the nested image, text molecule
     * and button print through their own toString.
     */
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
