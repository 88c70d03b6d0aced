/*
 * Parses an image, a nested two-link molecule and four optional labels from JSON; image and link
 * are lateinit, so reading either throws when its key was absent, while missing labels remain
 * null.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/**
 * This class represents transfer object for [ListDeviceComplexLinkMediumMolecule]
 */
open class ListDeviceComplexLinkMediumMolecule : BaseTransferObject() {
    @SerializedName("image")
    lateinit var image: ImageAtom

    @SerializedName("eyebrow")
    var eyebrow: LabelAtom? = null

    @SerializedName("headline")
    var headline: LabelAtom? = null

    @SerializedName("body")
    var body: LabelAtom? = null

    /**
     * Read from the JSON key twoLinkView despite the property name.
     */
    @SerializedName("twoLinkView")
    lateinit var link: TwoLinkMolecule

    @SerializedName("body2")
    var bodyTwo: LabelAtom? = null
}
