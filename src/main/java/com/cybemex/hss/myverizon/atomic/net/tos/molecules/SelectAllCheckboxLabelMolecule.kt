/*
 * Holds the parsed JSON for a checkbox paired with a label that toggles between select-all and
 * deselect-all wording. Gson fills each field by its JSON key, and the view layer reads the titles
 * and accessibility texts. Every field is nullable except in effect checkboxAlignment, which has a
 * default.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.models.CheckBoxVerticalAlignment
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.CheckboxAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/**
 * The Select all checkbox label molecule.
 */
class SelectAllCheckboxLabelMolecule : BaseTransferObject() {
    /**
     * Text shown beside the checkbox; null when the JSON omits "label".
     */
    @SerializedName("label")
    var label: LabelAtom? = null

    @SerializedName("checkbox")
    var checkbox: CheckboxAtom? = null

    /**
     * Caption used when the control offers to select all; it has its own accessibility text below.
     */
    @SerializedName("selectAllTitle")
    var selectAllTitle: String? = null

    @SerializedName("selectAllTitleAccessibilityText")
    var selectAllTitleAccessibilityText: String? = null

    /**
     * The JSON key here has a capital S, while the matching accessibility key below uses a
     * lowercase s.
     */
    @SerializedName("deSelectAllTitle")
    var deSelectAllTitle: String? = null

    @SerializedName("deselectAllTitleAccessibilityText")
    var deselectAllTitleAccessibilityText: String? = null

    /**
     * Nullable Boolean, so an absent key gives null rather than false; callers must handle three
     * states.
     */
    @SerializedName("willSelect")
    var willSelect: Boolean? = null

    /**
     * Gson runs this initializer through the no-arg constructor, so CENTER's string stays when
     * "checkboxAlignment" is missing.
     */
    @SerializedName("checkboxAlignment")
    var checkboxAlignment: String? = CheckBoxVerticalAlignment.CENTER.toString()
}
