/*
 * Container molecule that adds a required background image; reading image before Gson assigns it
 * throws UninitializedPropertyAccessException.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import org.apache.commons.lang3.builder.ToStringBuilder

open class BgImageContainerMolecule : ContainerMolecule() {
    @SerializedName("image")
    lateinit var image: ImageAtom

    /**
     * Reflection also walks the superclasses, so inherited fields print beside image.
     */
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
