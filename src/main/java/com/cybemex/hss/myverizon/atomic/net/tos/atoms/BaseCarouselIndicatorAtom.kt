/*
 * Holds shared settings for carousel indicators and is extended by BarsCarouselIndicatorAtom. Gson
 * runs the no-argument constructor, so the non-null fields keep their Kotlin defaults when a key
 * is absent.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.atoms

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class BaseCarouselIndicatorAtom : BaseTransferObject() {

    /**
     * Starts at 0 when the payload has no currentIndex.
     */
    @SerializedName("currentIndex")
    var currentIndex: Int = 0

    @SerializedName("indicatorColor")
    var indicatorColor: String? = null

    @SerializedName("accessibilityHasSlidesInsteadOfPage")
    var accessibilityHasSlidesInsteadOfPage: Boolean = false

    @SerializedName("hidesForSinglePage")
    var hidesForSinglePage: Boolean = false

    @SerializedName("disabledIndicatorColor")
    var disabledIndicatorColor: String? = null

    @SerializedName("alwaysSendAction")
    var alwaysSendAction: Boolean = false

    /**
     * Unlike the other flags, enabled and animated default to true, so leaving them out of the
     * payload turns them on.
     */
    @SerializedName("enabled")
    var enabled: Boolean = true

    @SerializedName("animated")
    var animated: Boolean = true

    @SerializedName("position")
    var position: Float = 20f
}
