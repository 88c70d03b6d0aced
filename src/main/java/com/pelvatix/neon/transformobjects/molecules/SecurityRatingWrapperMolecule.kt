/*
 * Has the same two JSON keys and field types as SecurityRatingContainerMolecule: a customer name
 * string and an action decoded by ActionDeserializer.
 */
package com.pelvatix.neon.transformobjects.molecules

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class SecurityRatingWrapperMolecule: BaseTransferObject(){

    @SerializedName("customerName")
    var customerName: String? = null

    /**
     * Bound to the openSelfAssessmentPage key; either field stays null when its key is missing.
     */
    @SerializedName("openSelfAssessmentPage")
    @JsonAdapter(ActionDeserializer::class)
    var openSelfassessmentAction: Action? = null
}
