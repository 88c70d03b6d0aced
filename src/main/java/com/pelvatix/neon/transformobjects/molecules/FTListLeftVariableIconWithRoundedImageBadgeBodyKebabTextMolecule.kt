/*
 * Gson data holder that adds to the inherited list molecule: two extra labels, font colour and
 * style strings kept in read and unread pairs, an alert identifier, a read flag and an image
 * button. Each property is filled from the JSON key in its SerializedName and stays null when that
 * key is absent.
 */
package com.pelvatix.neon.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTLabelAtom
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ImageButtonMolecule

open class FTListLeftVariableIconWithRoundedImageBadgeBodyKebabTextMolecule : FTListLeftVariableIconWithRoundedImageBadgeBodyTextMolecule() {
    @SerializedName("timeStamp")
    var timeStamp: FTLabelAtom? = null

    @SerializedName("callStatus")
    var callStatus: FTLabelAtom? = null

    @SerializedName("readFontColor")
    var readFontColor: String? = null

    @SerializedName("unreadFontColor")
    var unreadFontColor: String? = null

    @SerializedName("readFontStyle")
    var readFontStyle: String? = null

    @SerializedName("unreadFontStyle")
    var unreadFontStyle: String? = null

    @SerializedName("alertID")
    var alertID: String? = null

    /**
     * A plain Boolean with a default rather than a nullable one, so a missing isRead key leaves
     * false instead of null.
     */
    @SerializedName("isRead")
    var isRead = false

    @SerializedName("imageButton")
    var imageButton: ImageButtonMolecule? = null
}
