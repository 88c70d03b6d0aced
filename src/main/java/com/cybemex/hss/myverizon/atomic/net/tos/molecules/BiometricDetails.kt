/*
 * Holds the toggle and label for one biometric option; it extends no base class, so these two
 * Gson-mapped fields are all it carries.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ToggleAtom
import org.apache.commons.lang3.builder.ToStringBuilder

open class BiometricDetails {
    @SerializedName("toggle")
    var toggle: ToggleAtom? = null

    @SerializedName("label")
    var label: LabelAtom? = null

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
