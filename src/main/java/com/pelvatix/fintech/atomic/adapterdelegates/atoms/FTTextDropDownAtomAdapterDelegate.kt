/*
 * Shows text entry fields with suggestions in a DelegateModel list, building on
 * FTEditTextAtomAdapterDelegate. It claims rows whose molecule is named
 * ftTextEntryFieldWithSuggestion, and getView asks ViewHelper for that view type with the shared
 * form validator. onCreateViewHolder gives the view a fixed id and match-parent params, then wraps
 * it in a holder that looks it up by that id. Binding applies row styling first and then the
 * field's FTDropDownAtomModel styling.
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

open class FTTextDropDownAtomAdapterDelegate(atomicFormValidator: AtomicFormValidator?,isList:Boolean) :
    FTEditTextAtomAdapterDelegate(atomicFormValidator,isList) {

    class DropdownTextAtomViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val editText: FTEditTextAtomView = itemView.findViewById(
            R.id.ft_edittext_atom_adapter_delegate)
    }

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Case-insensitive match; a null molecule or name gives false.
        return items[position].molecule?.moleculeName?.equals("ftTextEntryFieldWithSuggestion",true)?:false
    }

    override fun getView(context: Context): FTEditTextAtomView {
        val view =
            ViewHelper.getView("ftTextEntryFieldWithSuggestion", context,atomicFormValidator)
        // Throws ClassCastException if ViewHelper builds a different view class for this name.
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
            // Both casts assume the holder came from onCreateViewHolder here and the molecule is
            // an FTDropDownAtomModel; payloads are not read.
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
