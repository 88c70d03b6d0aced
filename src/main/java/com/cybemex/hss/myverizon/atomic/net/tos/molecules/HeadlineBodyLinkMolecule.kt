/*
 * Holds a headline-and-body group and a link button; both are lateinit, so a payload lacking
 * either key gives an object whose field throws when read.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class HeadlineBodyLinkMolecule : BaseTransferObject() {

    @SerializedName("headlineBody")
    lateinit var headlineBody : HeadlineBodyMolecule

    @SerializedName("link")
    lateinit var link : ButtonAtom
}
