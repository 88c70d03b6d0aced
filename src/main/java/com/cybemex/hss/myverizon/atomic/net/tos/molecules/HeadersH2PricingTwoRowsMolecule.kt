/*
 * Holds an H2 pricing header parsed by Gson: a headline and three body labels, each body
 * optionally paired with a sub-body.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom

open class HeadersH2PricingTwoRowsMolecule : HeaderBaseMolecule() {

    @SerializedName("body")
    lateinit var body: LabelAtom

    @SerializedName("body2")
    lateinit var body2: LabelAtom

    @SerializedName("body3")
    lateinit var body3: LabelAtom

    @SerializedName("headline")
    lateinit var headline: LabelAtom

    /**
     * Unlike the lateinit fields above, the sub-bodies are nullable and stay null when the JSON
     * omits them, so every reader must handle null.
     */
    @SerializedName("subBody")
    var subBody : LabelAtom ?= null

    @SerializedName("subBody2")
    var subBody2 : LabelAtom ?= null

    @SerializedName("subBody3")
    var subBody3 : LabelAtom ?= null

}
