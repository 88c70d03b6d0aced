/*
 * Carries a customer name and an action read by Gson from JSON, with the action built by
 * ActionDeserializer.
 */
package com.pelvatix.neon.transformobjects.molecules

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class SecurityRatingContainerMolecule: BaseTransferObject() {

    @SerializedName("customerName")
    var customerName: String? = null

    /**
     * Bound to the openSelfAssessmentPage key, so renaming the property leaves parsing unchanged.
     */
    @SerializedName("openSelfAssessmentPage")
    @JsonAdapter(ActionDeserializer::class)
    var openSelfassessmentAction: Action? = null

}
