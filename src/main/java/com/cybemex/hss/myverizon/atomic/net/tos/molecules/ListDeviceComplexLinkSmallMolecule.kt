/*
 * Same fields and JSON keys as the medium link variant, in a different declaration order that Gson
 * ignores because it matches by key; the lateinit image and link throw on read when missing.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/**
 * This class represents transfer object for [ListDeviceComplexLinkSmallMolecule]
 */
open class ListDeviceComplexLinkSmallMolecule : BaseTransferObject() {
    @SerializedName("image")
    lateinit var image: ImageAtom

    @SerializedName("eyebrow")
    var eyebrow: LabelAtom? = null

    @SerializedName("headline")
    var headline: LabelAtom? = null

    @SerializedName("body")
    var body: LabelAtom? = null

    @SerializedName("body2")
    var bodyTwo: LabelAtom? = null

    /**
     * Filled from the JSON key twoLinkView, not link.
     */
    @SerializedName("twoLinkView")
    lateinit var link: TwoLinkMolecule
}
