package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgMolecule
import com.pelvatix.fintech.atomic.transformobjects.atoms.FTHeartAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/**
 * @param accountImage - the badge image of the account
 * @param title - the title label
 * @param subTitle - the sub title label
 * @param heartButton - the heart button
 */
class FTDetailsHeaderMolecule : BaseTransferObject() {
    /**
     * The JSON key is "badgeImage", but the property is named accountImage.
     */
    @SerializedName("badgeImage")
    var accountImage: FTBadgeImageWithRoundBgMolecule? = null
    
    @SerializedName("title")
    var title: LabelAtom? = null
    
    @SerializedName("subTitle")
    var subTitle: LabelAtom? = null
    
    /**
     * A FTHeartAtom parsed from "heartButton"; it stays null when the key is missing.
     */
    @SerializedName("heartButton")
    var heartButton: FTHeartAtom? = null
}
