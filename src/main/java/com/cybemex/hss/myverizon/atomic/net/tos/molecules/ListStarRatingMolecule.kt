/*
 * Gson-mapped data holder for a list row that pairs a stars molecule with a count label.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListStarRatingMolecule : BaseTransferObject() {

    @SerializedName("stars")
    lateinit var stars: StarsMolecule

    /**
     * Filled from JSON key "reviewsCount", not from the property name.
     */
    @SerializedName("reviewsCount")
    lateinit var countLabel: LabelAtom


}
