/*
 * Pairs an optional round-background badge image with a headline, body and link text molecule;
 * both start null, and this class adds no parcel or equality code of its own.
 */
package com.pelvatix.fintech.atomic.models.molecules

import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ListOneColumnFullWidthTextAllTextLinkMoleculeModel

class FTBadgeImageHBWithLinkMoleculeModel : BaseModel() {

    var image: FTBadgeImageWithRoundBgModel? = null

    var headlineBodyLink: ListOneColumnFullWidthTextAllTextLinkMoleculeModel? = null

}
