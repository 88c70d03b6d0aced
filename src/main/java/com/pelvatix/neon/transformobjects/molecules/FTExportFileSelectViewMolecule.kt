/*
 * Models an export picker with a title, two radio button and label pairs, a password field and a
 * generate button. Each is parsed from its own nested JSON key and is null when that key is
 * absent.
 */
package com.pelvatix.neon.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.transformobjects.atoms.FTEditTextAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.RadioButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class FTExportFileSelectViewMolecule : BaseTransferObject(){

    /**
     * The Kotlin name differs from the JSON key "titleLabel", so renaming the property keeps
     * parsing intact as long as the annotation value stays unchanged.
     */
    @SerializedName("titleLabel")
    var title: LabelAtom? = null

    @SerializedName("csvRadioButton")
    var csvRadioButton: RadioButtonAtom? = null

    @SerializedName("csvRadioLabel")
    var csvRadioLabel: LabelAtom? = null

    @SerializedName("jsonRadioButton")
    var jsonRadioButton: RadioButtonAtom? = null

    @SerializedName("jsonRadioLabel")
    var jsonRadioLabel: LabelAtom? = null

    @SerializedName("jsonPasswordField")
    var jsonPasswordField: FTEditTextAtom? = null

    @SerializedName("jsonGenerateButton")
    var jsonGenerateButton: ButtonAtom? = null
}
