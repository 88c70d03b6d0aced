package com.pelvatix.neon.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTBadgeImageWithRoundBGToggleMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/**
 * Defines suggested companies model which consists of a list of company toggle models.
 */
class SuggestedCompaniesMolecule
    : BaseTransferObject() {

    // Null when the key is missing, as distinct from an empty list, so callers must handle both
    // cases.
    @SerializedName("companies")
    var companies: List<FTBadgeImageWithRoundBGToggleMolecule>? = null
}
