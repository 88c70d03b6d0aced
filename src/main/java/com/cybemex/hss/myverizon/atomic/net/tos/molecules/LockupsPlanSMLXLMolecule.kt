package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/**
 * LockupsPlanSMLXLMolecule
 * It consists of four stacked Atom Labels, one for the title, one for the sub
 * title, one for the body and one for the plan.
 * {
"molecule":"LockupsPlanSMLXL",
"headline":{ Atom Label },
"subHeadline":{ Atom Label },
"body":{ Atom Label },
"planLabel":{ Atom Label }
}
 * **/
@Suppress("unused")
open class LockupsPlanSMLXLMolecule : BaseTransferObject() {
    /**
     * All four labels are lateinit and must all be sent; Gson does not enforce this while parsing.
     */
    @SerializedName("headline")
    lateinit var headline: LabelAtom

    @SerializedName("subHeadline")
    lateinit var subHeadline: LabelAtom

    @SerializedName("body")
    lateinit var body: LabelAtom

    /**
     * planLabel is required like the other three, so a payload with only three labels fails when
     * planLabel is read.
     */
    @SerializedName("planLabel")
    lateinit var planLabel: LabelAtom
}
