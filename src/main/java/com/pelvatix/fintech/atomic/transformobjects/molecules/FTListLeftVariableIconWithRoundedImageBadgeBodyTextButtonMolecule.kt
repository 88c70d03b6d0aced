/*
 * Adds a button, parsed from the "button" key, to the rounded-image badge row; open so further
 * variants can extend it.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom

open class FTListLeftVariableIconWithRoundedImageBadgeBodyTextButtonMolecule : FTListLeftVariableIconWithRoundedImageBadgeBodyTextMolecule() {
    @SerializedName("button")
    var button: ButtonAtom? = null
}
