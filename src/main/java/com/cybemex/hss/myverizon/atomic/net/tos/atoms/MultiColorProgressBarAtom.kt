/*
 * Describes a progress bar drawn from several ProgressList entries, with a rounded-corner flag and
 * a thickness. Gson fills the fields despite their private setters.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

open class MultiColorProgressBarAtom : BaseTransferObject() {

    @SerializedName("progressList")
    var progressList: List<ProgressList>? = null
        private set

    @SerializedName("roundedCorners")
    var roundedCorners = false
        private set

    /**
     * Starts at 8 from its initializer, although the type is nullable Int.
     */
    @SerializedName("thickness")
    val thickness: Int? = 8

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

}
