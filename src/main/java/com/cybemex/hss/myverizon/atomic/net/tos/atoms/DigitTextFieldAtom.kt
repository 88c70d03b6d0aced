/*
 * Text-field transfer object for digit entry, adding a digit count that defaults to 4 when the
 * JSON omits it.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName
import org.apache.commons.lang3.builder.ToStringBuilder

open class DigitTextFieldAtom : EditTextAtom() {

    @SerializedName("digits")
    var digits: Int = 4

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
