/*
 * Adds a checkbox to the rounded-image badge row; the JSON key is "checkbox" while the property is
 * named checkboxAtom.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.CheckboxAtom

open class FTListLeftVariableIconWithRoundedImageBadgeBodyTextCBMolecule : FTListLeftVariableIconWithRoundedImageBadgeBodyTextMolecule() {
    @SerializedName("checkbox")
    var checkboxAtom: CheckboxAtom? = null
}
