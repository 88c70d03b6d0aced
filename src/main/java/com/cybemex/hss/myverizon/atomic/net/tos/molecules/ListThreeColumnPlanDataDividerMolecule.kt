/*
 * Holds three HeadlineBodyMolecule values, left, center and right, which Gson builds from nested
 * JSON objects under the annotated keys.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListThreeColumnPlanDataDividerMolecule : BaseTransferObject()
{
    /**
     * HeadlineBodyMolecule needs no import because it resolves from this same package.
     */
    @SerializedName("leftHeadlineBody")
    lateinit var leftHeadlineBody: HeadlineBodyMolecule

    @SerializedName("centerHeadlineBody")
    lateinit var centerHeadlineBody: HeadlineBodyMolecule

    @SerializedName("rightHeadlineBody")
    lateinit var rightHeadlineBody: HeadlineBodyMolecule

}
