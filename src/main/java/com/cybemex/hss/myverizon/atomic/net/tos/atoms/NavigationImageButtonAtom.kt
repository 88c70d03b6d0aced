/*
 * Gson-mapped navigation button that adds an image string and a flag for hiding the back image
 * button.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName
import org.apache.commons.lang3.builder.ToStringBuilder

open class NavigationImageButtonAtom : BaseNavigationButtonAtom() {
    @SerializedName("hideBackImageButton")
    var hideBackImageButton: Boolean = false
    /**
     * lateinit, so reading image throws if the JSON had no image key.
     */
    @SerializedName("image")
    lateinit var image: String

    override fun toString() = ToStringBuilder.reflectionToString(this)
}
