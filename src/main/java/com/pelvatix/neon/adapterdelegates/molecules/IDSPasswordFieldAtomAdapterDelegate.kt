/*
 * Reuses the edit-text delegate's handling for rows whose molecule is named "idsPasswordField". It
 * changes only the name match and the view it creates, and passes the form validator on to that
 * view.
 */
package com.pelvatix.neon.adapterdelegates.molecules

import android.content.Context
import com.pelvatix.fintech.atomic.adapterdelegates.atoms.FTEditTextAtomAdapterDelegate
import com.pelvatix.neon.views.molecules.IDSPasswordFieldAtomView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class IDSPasswordFieldAtomAdapterDelegate(
    atomicFormValidator: AtomicFormValidator?,
    isList: Boolean
) : FTEditTextAtomAdapterDelegate(atomicFormValidator, isList) {

    override fun isForViewType(
        items: List<DelegateModel>,
        position: Int
    ): Boolean =
        items[position].molecule?.moleculeName.equals(
            "idsPasswordField",
            true
        )

    /**
     * The validator goes to ViewHelper.getView so the field can take part in form validation. The
     * cast throws if the lookup returns null or a view of another type.
     */
    override fun getView(context: Context): IDSPasswordFieldAtomView {
        return ViewHelper.getView(
            "idsPasswordField",
            context,
            atomicFormValidator
        ) as IDSPasswordFieldAtomView
    }

}
