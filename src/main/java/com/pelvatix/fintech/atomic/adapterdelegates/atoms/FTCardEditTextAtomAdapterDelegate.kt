/*
 * Reuses the FTEditTextAtomAdapterDelegate flow for ftCardEntryField molecules and changes only
 * which molecules it claims and which view getView builds.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.atoms

import android.content.Context

import com.pelvatix.fintech.atomic.views.atoms.FTEditTextAtomView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class FTCardEditTextAtomAdapterDelegate(atomicFormValidator: AtomicFormValidator?, isList: Boolean):FTEditTextAtomAdapterDelegate(atomicFormValidator, isList){

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals("ftCardEntryField", true) == true
    }
    override fun getView(context: Context): FTEditTextAtomView {
       // The validator is passed on so the view is built with it, and the cast throws if the
       // returned view is not an FTEditTextAtomView.
       return ViewHelper.getView("ftCardEntryField", context, atomicFormValidator) as FTEditTextAtomView
    }
}
