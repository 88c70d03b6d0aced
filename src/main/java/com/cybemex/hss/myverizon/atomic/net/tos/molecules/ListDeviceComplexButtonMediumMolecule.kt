/*
 * Carries an image, a button and four optional labels parsed from JSON; image and button are
 * lateinit, so reading either throws when its key was missing, while absent labels stay null.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/**
 * This class represents transfer object for [ListDeviceComplexButtonMediumMolecule]
 */
open class ListDeviceComplexButtonMediumMolecule : BaseTransferObject() {

    @SerializedName("image")
    lateinit var image: ImageAtom

    @SerializedName("eyebrow")
    var eyebrow: LabelAtom? = null

    @SerializedName("headline")
    var headline: LabelAtom? = null

    @SerializedName("body")
    var body: LabelAtom? = null

    @SerializedName("button")
    lateinit var button: ButtonAtom

    /**
     * Filled from the JSON key body2, not bodyTwo.
     */
    @SerializedName("body2")
    var bodyTwo: LabelAtom? = null

}
