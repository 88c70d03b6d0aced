package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.ExternalLinkMoleculeAdapterDelegate

/**
 * External link delegate used for showMoreView molecules.
 */
class FTLinkWithIconMoleculeAdapterDelegate(isList: Boolean) : ExternalLinkMoleculeAdapterDelegate(isList){

    /*
    * Checks if the molecule at the position is a showMoreView molecule
    * */
    override fun isForViewType(items: List<DelegateModel>, position: Int) = items[position].molecule?.moleculeName
        ?.equals("showMoreView", ignoreCase = true) == true

}
