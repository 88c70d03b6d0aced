/*
 * Handles molecules named ftDateEntryField. It reuses the edit-text delegate's create and bind
 * steps and changes only the name match and the view kind built by getView. The inherited bind
 * therefore casts each matched molecule to FTEditTextAtomModel.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.atoms

import android.content.Context

import com.pelvatix.fintech.atomic.views.atoms.FTEditTextAtomView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class FTDateEntryAtomAdapterDelegate(atomicFormValidator: AtomicFormValidator?, isList: Boolean): FTEditTextAtomAdapterDelegate(atomicFormValidator, isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals("ftDateEntryField", true) ?: false
    }

    override fun getView(context: Context): FTEditTextAtomView {
        return ViewHelper.getView("ftDateEntryField", context, atomicFormValidator) as FTEditTextAtomView
    }
}
