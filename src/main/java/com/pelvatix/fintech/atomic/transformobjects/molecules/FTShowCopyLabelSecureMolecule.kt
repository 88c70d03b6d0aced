/*
 * Gson-mapped model for a section that combines a headline and body, a show button, an image copy
 * button, a tag label and a type string.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadlineBodyMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ImageButtonMolecule

class FTShowCopyLabelSecureMolecule : BaseTransferObject() {
    @SerializedName("headlineBody")
    var headlineBody: HeadlineBodyMolecule? = null

    /**
     * The JSON key "showButton" fills linkButton.
     */
    @SerializedName("showButton")
    var linkButton: ButtonAtom? = null

    @SerializedName("copyButton")
    var copyButton: ImageButtonMolecule? = null

    /**
     * Typed as FTLabelAtom from this package, not as the imported LabelAtom.
     */
    @SerializedName("tag")
    var tag: FTLabelAtom? = null

    @SerializedName("type")
    var type: String? = null

}
