/*
 * Holds one list row as a Gson-mapped transfer object: Gson fills the seven lateinit properties
 * from the JSON keys named in their SerializedName annotations. Reading one whose key was absent
 * or null throws UninitializedPropertyAccessException.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/**
 * Three-column list item: a title plus headline/body cells in a top and a bottom row
 * (left, center and right columns).
 */
open class ListThreeColumnSpeedTestMolecule : BaseTransferObject() {

    /**
     * Each cell below is a whole HeadlineBodyMolecule, so its own fields follow the same lateinit
     * rules when the nested JSON is parsed.
     */
    @SerializedName("title")
    lateinit var title: LabelAtom

    @SerializedName("topCenterHeadlineBody")
    lateinit var topCenterHeadlineBody: HeadlineBodyMolecule

    @SerializedName("topLeftHeadlineBody")
    lateinit var topLeftHeadlineBody: HeadlineBodyMolecule

    @SerializedName("topRightHeadlineBody")
    lateinit var topRightHeadlineBody: HeadlineBodyMolecule

    @SerializedName("bottomCenterHeadlineBody")
    lateinit var bottomCenterHeadlineBody: HeadlineBodyMolecule

    @SerializedName("bottomLeftHeadlineBody")
    lateinit var bottomLeftHeadlineBody: HeadlineBodyMolecule

    @SerializedName("bottomRightHeadlineBody")
    lateinit var bottomRightHeadlineBody: HeadlineBodyMolecule
}
