/*
 * Gson-mapped model for a notification banner that holds an optional left image, a body label and
 * a right label. All three fields have no default, so each stays null when its key is missing from
 * the JSON.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class FTNotificationBannerMolecule : BaseTransferObject() {
    @SerializedName("verizonLeftImage")
    var verizonLeftImage: ImageAtomModel? = null

    @SerializedName(value = "bodyLabel")
    var bodyLabel: LabelAtomModel? = null

    @SerializedName(value = "rightLabel")
    var rightLabel: LabelAtomModel? = null

}
