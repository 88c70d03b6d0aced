/*
 * Handles molecules named ftDropDownField on top of the edit-text delegate. It replaces creation
 * and binding so that the holder is its own type and the bound model is cast to
 * FTDropDownAtomModel. getView builds the drop-down view, which is typed and held as an
 * FTEditTextAtomView.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.atoms

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.atoms.FTDropDownAtomModel
import com.pelvatix.fintech.atomic.views.atoms.FTEditTextAtomView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class FTDropDownAtomAdapterDelegate(atomicFormValidator: AtomicFormValidator?, isList: Boolean)
    : FTEditTextAtomAdapterDelegate(atomicFormValidator, isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals("ftDropDownField", true) ?: false
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The holder must come from this class's onCreateViewHolder; the parent's
        // EditTextAtomViewHolder would fail this cast.
        val dropdownTextAtomViewHolder = holder as DropdownTextAtomViewHolder
        val mFTDropDownAtomModel = items[position].molecule as FTDropDownAtomModel
        val downloadAtomItemDecorator = items[position]
        val itemView = dropdownTextAtomViewHolder.itemView

        // Item-level styling goes on the outer wrapper row, while applyStyle below styles only the
        // inner field.
        itemView.let {
            applyItemLevelStyling(context, downloadAtomItemDecorator, it)
        }

        dropdownTextAtomViewHolder.editText.applyStyle(mFTDropDownAtomModel)
    }

    override fun getView(context: Context): FTEditTextAtomView {
        return ViewHelper.getView("ftDropDownField", context, atomicFormValidator) as FTEditTextAtomView
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder {
        val ftDropDownAtomView = getView(context)
        // Reuses the edit-text id, which DropdownTextAtomViewHolder looks up. It must be set
        // before the holder is constructed, or the lookup fails.
        ftDropDownAtomView.id = R.id.ft_edittext_atom_adapter_delegate
        val fTDropDownAtomWrapper = getDelegateViewWithMatchParentParams(context, ftDropDownAtomView)
        return DropdownTextAtomViewHolder(fTDropDownAtomWrapper)
    }

    class DropdownTextAtomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val editText: FTEditTextAtomView = itemView.findViewById(R.id.ft_edittext_atom_adapter_delegate)
    }
}
