/*
 * Gson-mapped action naming a carousel and a direction; the Kotlin field infoCarouselId reads the
 * JSON key carouselId.
 */
package com.pelvatix.fintech.atomic.transformobjects.actions

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class CarouselAction: Action() {

    @SerializedName("carouselId")
    var infoCarouselId: String? = null

    @SerializedName("direction")
    var direction: String? = null
}
