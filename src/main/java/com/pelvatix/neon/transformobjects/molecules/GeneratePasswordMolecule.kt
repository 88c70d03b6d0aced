/*
 * Gson data holder for a password-generation block: a title label, a drop-down, a refresh image
 * button, the password shown as a headline-body molecule, a link button and a save button.
 */
package com.pelvatix.neon.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.DropDownAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadlineBodyMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ImageButtonMolecule

class GeneratePasswordMolecule : BaseTransferObject() {
    @SerializedName("title")
    var title: LabelAtom? = null

    @SerializedName("dropDown")
    var dropDown: DropDownAtom? = null

    @SerializedName("refreshButton")
    var refreshButton: ImageButtonMolecule? = null

    @SerializedName("password")
    var password: HeadlineBodyMolecule? = null

    /**
     * The JSON key is dropDownLink while the property is spelled dropdownLink; the annotation
     * alone ties them, so renaming the property has no effect on parsing.
     */
    @SerializedName("dropDownLink")
    var dropdownLink: ButtonAtom? = null

    @SerializedName("saveButton")
    var saveButton: ButtonAtom? = null
}
