/*
 * Gson-mapped model for a step indicator: the current step out of numberOfSteps, a label, and fill
 * and default color strings. The two step counts are stored as sent, with no bounds applied here,
 * and each field is null when its key is absent.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class FTProgressStepsMolecule : BaseTransferObject()  {

    @SerializedName("currentStep")
    var currentStep: Int? = null

    @SerializedName("label")
    var label: LabelAtom? = null

    @SerializedName("numberOfSteps")
    var numberOfSteps: Int? = null

    @SerializedName("fillColor")
    var fillColor: String? = null

    @SerializedName("defaultColor")
    var defaultColor: String? = null
}
