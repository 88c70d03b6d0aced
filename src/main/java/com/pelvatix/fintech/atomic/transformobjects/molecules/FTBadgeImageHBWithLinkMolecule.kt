/*
 * Pairs the molecule read from headlineBodyLink with a round-background badge image, and each
 * stays null when its key is missing.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListOneColumnFullWidthTextAllTextLinkMolecule

/**
 * Represents badge image transfer object data
 */
class FTBadgeImageHBWithLinkMolecule : BaseTransferObject() {

    @SerializedName("headlineBodyLink")
    var headlineBodyLink: ListOneColumnFullWidthTextAllTextLinkMolecule? = null

    /**
     * Gson builds the declared FTBadgeImageWithRoundBgMolecule type here, so subclass-only keys
     * are not read into this field.
     */
    @SerializedName("image")
    var image: FTBadgeImageWithRoundBgMolecule? = null


}
