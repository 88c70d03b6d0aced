/*
 * Extends the container model with a nested rounded-image headline-body molecule and two nullable
 * flags. A null flag means the key was absent, which is not the same as an explicit false.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ContainerMolecule

class FTRoundImageHBBottomGenericMolecule : ContainerMolecule() {
    @SerializedName("roundHeadlineBody")
    var roundHeadlineBody: FTListLeftVariableIconWithRoundedImageBadgeBodyTextMolecule? = null

    @SerializedName("hideArrow")
    var hideArrow: Boolean? = null

    @SerializedName("alignMoleculeToLeft")
    var alignMoleculeToLeft: Boolean? = null
}
