/*
 * Has the same fields and JSON keys as the medium button variant, declared in another order; Gson
 * matches fields by key, so the order has no effect on parsing. Image and button are lateinit and
 * throw on read if absent, while the labels default to null.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/**
 * This class represents transfer object for [ListDeviceComplexButtonSmallMolecule]
 */
open class ListDeviceComplexButtonSmallMolecule : BaseTransferObject() {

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

    @SerializedName("button")
    lateinit var button: ButtonAtom
}
