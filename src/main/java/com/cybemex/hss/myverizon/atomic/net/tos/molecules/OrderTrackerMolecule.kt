/*
 * Holds an order tracker's steps, read by Gson from the "steps" key.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.StepAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/**
 * OrderTrackerMolecule
 * {
"molecule":"OrderTracker",
"steps":{ List of StepAtom objects }
}
 */
open class OrderTrackerMolecule : BaseTransferObject() {

    /**
     * Lateinit, so without "steps" in the JSON, reading it throws rather than returning an empty
     * list.
     */
    @SerializedName("steps")
    lateinit var stepList : List<StepAtom>
}
