/*
 * Handles molecules named ftTextArea, ignoring case, and inherits creation and binding from the
 * edit-text delegate. Only getView differs: it builds the text-area view and casts it to
 * FTEditTextAtomView. Bound molecules must therefore be FTEditTextAtomModel instances.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.atoms

import android.content.Context

import com.pelvatix.fintech.atomic.views.atoms.FTEditTextAtomView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class FTMultiLineEditTextAtomAdapterDelegate(atomicFormValidator: AtomicFormValidator?, isList: Boolean)
    : FTEditTextAtomAdapterDelegate(atomicFormValidator, isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals("ftTextArea", true) ?: false
    }

    override fun getView(context: Context): FTEditTextAtomView {
        return ViewHelper.getView("ftTextArea", context, atomicFormValidator) as FTEditTextAtomView
    }


}
