/*
 * Reuses the inherited section header delegate's view creation and binding. It changes only which
 * items it claims: those whose molecule name equals "ftSectionHeader", ignoring case. A null
 * molecule or name never matches.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.SectionHeaderMoleculeAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class FTSectionHeaderMoleculeAdapterDelegate(
    isList: Boolean,
    atomicFormValidator: AtomicFormValidator?
) :
    SectionHeaderMoleculeAdapterDelegate(isList, atomicFormValidator) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName.equals(
            "ftSectionHeader",
            true
        )
    }
}
