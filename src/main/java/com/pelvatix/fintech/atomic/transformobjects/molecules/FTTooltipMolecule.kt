/*
 * Gson-mapped data for a tooltip: two labels and an image, plus a position string for that image.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class FTTooltipMolecule : BaseTransferObject() {
    @SerializedName("descriptionText")
    var descriptionText: LabelAtom? = null

    @SerializedName("tooltipDescription")
    var tooltipDescription: LabelAtom? = null

    @SerializedName("image")
    var image: ImageAtom? = null

    /**
     * A plain string, not an enum; any value is kept as given, and it is null when absent.
     */
    @SerializedName("imagePosition")
    var imagePosition: String? = null
}
