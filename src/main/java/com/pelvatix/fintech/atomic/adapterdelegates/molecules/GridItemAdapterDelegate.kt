/*
 * Reuses all of FTCardContainerMoleculeAdapterDelegate for "gridItem" molecules, changing only the
 * name it matches.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class GridItemAdapterDelegate : FTCardContainerMoleculeAdapterDelegate {
    constructor(isList: Boolean, atomicFormValidator: AtomicFormValidator?) : super(isList,atomicFormValidator)

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        val molecule = items[position].molecule
        // Case-insensitive. A null molecule or name gives false.
        return molecule?.moleculeName?.equals("gridItem", ignoreCase = true) ?: false
    }
}
