/*
 * Gson-mapped checkbox with its label and a vertical alignment string that defaults to CENTER's
 * string form.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.models.CheckBoxVerticalAlignment
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.CheckboxAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

open class CheckboxLabelMolecule : BaseTransferObject() {

    /**
     * Declared val, so Kotlin code cannot reassign it after construction.
     */
    @SerializedName("checkboxAlignment")
    val checkboxAlignment: String? = CheckBoxVerticalAlignment.CENTER.toString()

    /**
     * The JSON key is checkbox while the property is checkboxAtom; the private setter means code
     * outside this class can read but not assign it.
     */
    @SerializedName("checkbox")
    var checkboxAtom: CheckboxAtom? = null
        private set

    /**
     * Read from the JSON key label; like checkboxAtom, it can only be assigned inside this class.
     */
    @SerializedName("label")
    var labelAtom: LabelAtom? = null
        private set

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
