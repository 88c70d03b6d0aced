/*
 * Reuses FTEditTextAtomAdapterDelegate for ftCardExpiryEntryField molecules and overrides only
 * molecule matching and view creation; the class is open so it can be subclassed further.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.atoms

import android.content.Context

import com.pelvatix.fintech.atomic.views.atoms.FTEditTextAtomView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class FTCardExpiryEditTextAtomAdapterDelegate(
    atomicFormValidator: AtomicFormValidator?,
    isList: Boolean
) : FTEditTextAtomAdapterDelegate(atomicFormValidator, isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Name matching ignores case and gives false when the molecule or its name is null.
        return items[position].molecule?.moleculeName?.equals("ftCardExpiryEntryField", true) == true
    }

    override fun getView(context: Context): FTEditTextAtomView {
        // Builds the view with the shared validator and casts it; a view of any type other than
        // FTEditTextAtomView throws ClassCastException.
        return ViewHelper.getView(
            "ftCardExpiryEntryField",
            context,
            atomicFormValidator
        ) as FTEditTextAtomView
    }
}
