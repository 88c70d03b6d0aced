package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/**
 * LockupsPlanNamesMolecule
 * It consists of three stacked Atom Labels, one for the headline text one for
 * basic text and one for sub-text.
 * {
"molecule":"LockupsPlanNames",
"headline":{ Atom Label },
"subHeadline":{ Atom Label },
"body":{ Atom Label }
}
 * **/
open class LockupsPlanNamesMolecule: BaseTransferObject() {
    /**
     * All three labels are lateinit, so each key must be in the payload; a missing one throws only
     * when it is read.
     */
    @SerializedName("headline")
    lateinit var headline : LabelAtom

    /**
     * Required; there is no null fallback for a missing subHeadline.
     */
    @SerializedName("subHeadline")
    lateinit var subHeadline : LabelAtom

    /**
     * Required; a missing body throws UninitializedPropertyAccessException on first read.
     */
    @SerializedName("body")
    lateinit var body : LabelAtom
}
