/*
 * Gson-mapped pair of BiometricDetails, one read from the touchId key and one from faceId; either
 * one stays null when its key is absent.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

open class BiometricLabelToggleMolecule : BaseTransferObject() {
    @SerializedName("touchId")
    var touchId: BiometricDetails? = null

    @SerializedName("faceId")
    var faceId: BiometricDetails? = null

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
