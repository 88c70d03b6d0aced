/*
 * Gson-mapped data for a list row made of an EyebrowHeadlineBodyLinkMolecule, a RadioButtonAtom
 * and an ImageAtom, each read from its own JSON key.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.RadioButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListLeftVariableRadioButtonAndPaymentMethodMolecule : BaseTransferObject() {
    /**
     * All three fields are lateinit, so reading one whose key was absent from the JSON throws.
     */
    @SerializedName("eyebrowHeadlineBodyLink")
    lateinit var eyebrowHeadlineBodyLinkMolecule: EyebrowHeadlineBodyLinkMolecule
    @SerializedName("radioButton")
    lateinit var radioButton: RadioButtonAtom
    @SerializedName("image")
    lateinit var image: ImageAtom
}
