/*
 * Serves as the base row type for single-line text inputs and as the parent of the date, drop-down
 * and multi-line delegates. Creation calls the overridable getView, sets a shared id and wraps the
 * view with match-parent params. Binding styles the wrapper from the item, then the field from its
 * FTEditTextAtomModel. Subclasses change the accepted name through isForViewType and the view kind
 * through getView.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.atoms

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.atoms.FTEditTextAtomModel
import com.pelvatix.fintech.atomic.views.atoms.FTEditTextAtomView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class FTEditTextAtomAdapterDelegate(atomicFormValidator: AtomicFormValidator?,
                                         isList: Boolean)
    : BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Accepts three names, each compared ignoring case. All three are created by the same
        // getView, which always builds a ftTextField view.
        return (items[position].molecule?.moleculeName?.equals("ftTextField", true) ?: false)
                || (items[position].molecule?.moleculeName?.equals("ftPasswordTextField", true) ?: false)
                || (items[position].molecule?.moleculeName?.equals("ftPasswordUnMaskedTextField", true) ?: false)
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val editTextAtomViewHolder = holder as EditTextAtomViewHolder
        // Subclasses that keep this bind, such as the date and multi-line ones, need their
        // molecules to be FTEditTextAtomModel instances, or this cast throws.
        val mFTTextAtomModel = items[position].molecule as FTEditTextAtomModel
        val downloadAtomItemDecorator = items[position]
        val itemView = editTextAtomViewHolder.itemView

        itemView.let {
            applyItemLevelStyling(context, downloadAtomItemDecorator, it)
        }

        editTextAtomViewHolder.editText.applyStyle(mFTTextAtomModel)
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder {
        val ftTextAtomView = getView(context)
        ftTextAtomView.id = R.id.ft_edittext_atom_adapter_delegate
        val fTTextAtomWrapper = getDelegateViewWithMatchParentParams(context, ftTextAtomView)
        return EditTextAtomViewHolder(fTTextAtomWrapper)
    }

    /**
     * Open hook called by onCreateViewHolder. Its result is cast, so the helper must return an
     * FTEditTextAtomView for the given name.
     */
    open fun getView(context: Context): FTEditTextAtomView {
        return ViewHelper.getView("ftTextField", context, atomicFormValidator) as FTEditTextAtomView
    }

    class EditTextAtomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val editText: FTEditTextAtomView = itemView.findViewById(R.id.ft_edittext_atom_adapter_delegate)
    }
}
