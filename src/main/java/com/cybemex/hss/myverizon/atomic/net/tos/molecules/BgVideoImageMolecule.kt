package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.VideoAtom
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * A background image container that also plays a video over its image.
 */
open class BgVideoImageMolecule : BgImageContainerMolecule() {

    @SerializedName("video")
    var video: VideoAtom? = null

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
