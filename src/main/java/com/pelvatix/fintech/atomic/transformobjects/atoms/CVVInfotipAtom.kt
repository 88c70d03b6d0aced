/*
 * Plain Gson model holding left and right text, left and right image strings and a close text;
 * every field is nullable and stays null when its JSON key is missing.
 */
package com.pelvatix.fintech.atomic.transformobjects.atoms

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class CVVInfotipAtom : BaseTransferObject() {
    @SerializedName("leftText")
    var leftText: String? = null

    @SerializedName("rightText")
    var rightText: String? = null

    @SerializedName("leftImage")
    var leftImage: String? = null

    @SerializedName("rightImage")
    var rightImage: String? = null

    @SerializedName("closeText")
    var closeText: String? = null
}
