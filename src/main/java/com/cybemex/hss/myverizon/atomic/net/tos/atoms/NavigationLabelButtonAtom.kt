/*
 * Gson-mapped navigation button that adds only a title to the base navigation fields.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName
import org.apache.commons.lang3.builder.ToStringBuilder

open class NavigationLabelButtonAtom : BaseNavigationButtonAtom() {
    /**
     * lateinit, so reading title throws if the JSON omitted it.
     */
    @SerializedName("title")
    lateinit var title: String

    override fun toString() = ToStringBuilder.reflectionToString(this)
}
