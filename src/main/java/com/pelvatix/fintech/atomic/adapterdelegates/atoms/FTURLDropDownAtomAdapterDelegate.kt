/*
 * Shows URL entry fields with suggestions in a DelegateModel list, building on
 * FTEditTextAtomAdapterDelegate. It claims rows named ftUrlEntryFieldWithSuggestion, and getView
 * builds that view type through ViewHelper with the inherited form validator. onCreateViewHolder
 * sets a fixed id and match-parent params so the holder can find the field again. Binding styles
 * the row and then the field from the row's FTDropDownAtomModel.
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

open class FTURLDropDownAtomAdapterDelegate(atomicFormValidator: AtomicFormValidator?,isList:Boolean) :
    FTEditTextAtomAdapterDelegate(atomicFormValidator,isList) {

    /**
     * This is a separate nested class from the text drop-down holder, so the cast in
     * onBindViewHolder needs holders created by this delegate.
     */
    class DropdownTextAtomViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val editText: FTEditTextAtomView = itemView.findViewById(
            R.id.ft_edittext_atom_adapter_delegate)
    }

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Case-insensitive; a null molecule or name gives false.
        return items[position].molecule?.moleculeName?.equals("ftUrlEntryFieldWithSuggestion",true)?:false
    }

    override fun getView(context: Context): FTEditTextAtomView {
        val view =
            ViewHelper.getView("ftUrlEntryFieldWithSuggestion", context,atomicFormValidator)
        // Throws ClassCastException if the built view is not an FTEditTextAtomView.
        return view as FTEditTextAtomView
    }


    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as DropdownTextAtomViewHolder).apply {
            val model = items[position].molecule as FTDropDownAtomModel
            applyItemLevelStyling(context, items[position], itemView)
            editText.applyStyle(model)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = getView(context)
        view.id = R.id.ft_edittext_atom_adapter_delegate
        return DropdownTextAtomViewHolder(
            getDelegateViewWithMatchParentParams(context, view)
        )
    }

}
