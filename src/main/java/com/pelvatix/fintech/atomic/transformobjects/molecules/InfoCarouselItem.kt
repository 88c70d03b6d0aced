/*
 * Gson-mapped carousel item with a headline, body and two buttons, added to the fields of
 * CarouselItem.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.CarouselItem

class InfoCarouselItem : CarouselItem() {
    @SerializedName("body")
    var body: LabelAtom? = null

    @SerializedName("headline")
    var headline: LabelAtom? = null
    /**
     * Both buttons are optional; either may be null.
     */
    @SerializedName("primary")
    var primary: ButtonAtom? = null
    @SerializedName("secondary")
    var secondary: ButtonAtom? = null
}
