/*
 * Adds the current indicator's color to the indicator settings it inherits from
 * BaseCarouselIndicatorAtom.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName
import org.apache.commons.lang3.builder.ToStringBuilder

open class BarsCarouselIndicatorAtom : BaseCarouselIndicatorAtom() {

    @SerializedName("currentIndicatorColor")
    var currentIndicatorColor: String? = null

    override fun toString(): String =
            ToStringBuilder.reflectionToString(this)

}
