/*
 * Adds a right-side headline-body block, read from "rightHeadlineBody", to the inherited list-row
 * molecule; inherited fields parse as in the parent.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadlineBodyMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListLeftVariableIconWithRightCaretBodyTextMolecule

class FTListLeftVariableIconWithRightCaretBodyTextMolecule :
    ListLeftVariableIconWithRightCaretBodyTextMolecule() {
    @SerializedName("rightHeadlineBody")
    var rightHeadlineBody: HeadlineBodyMolecule? = null
}
