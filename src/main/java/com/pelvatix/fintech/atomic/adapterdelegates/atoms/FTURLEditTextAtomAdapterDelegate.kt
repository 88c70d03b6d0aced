/*
 * Handles plain URL entry fields by reusing FTEditTextAtomAdapterDelegate's behaviour. It changes
 * only which rows it claims (ftUrlEntryField, in any case) and which view getView builds through
 * ViewHelper with the inherited form validator.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.atoms

import android.content.Context

import com.pelvatix.fintech.atomic.views.atoms.FTEditTextAtomView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class FTURLEditTextAtomAdapterDelegate(atomicFormValidator: AtomicFormValidator?, isList:Boolean) :
    FTEditTextAtomAdapterDelegate(atomicFormValidator,isList)
{

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals("ftUrlEntryField",true)?:false
    }

    override fun getView(context: Context): FTEditTextAtomView {
        val view =
            ViewHelper.getView("ftUrlEntryField", context,atomicFormValidator)
        // Throws ClassCastException if ViewHelper returns another view type.
        return view as FTEditTextAtomView
    }

}
