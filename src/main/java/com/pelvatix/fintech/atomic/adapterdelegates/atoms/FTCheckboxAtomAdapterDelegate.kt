/*
 * Supplies the list adapter with the row type for molecules named ftCheckbox. It claims a position
 * by molecule name and builds a checkbox view tagged with a fixed id inside a wrap-content
 * wrapper. On bind it styles the wrapper from the item and the inner view from its
 * CheckboxAtomModel, and the holder finds that inner view through the id.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.atoms

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.views.molecules.FTCheckboxAtomView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.CheckboxAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

class FTCheckboxAtomAdapterDelegate(isList: Boolean, atomicFormValidator: AtomicFormValidator?)
    : BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The name is compared ignoring case, so "FTCheckbox" also matches. A null molecule or
        // name yields false, so another delegate must claim that position.
        return items[position].molecule?.moleculeName?.equals("ftCheckbox", true) ?: false
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder {
        val checkboxAtomView = ViewHelper.getView("ftCheckbox", context, atomicFormValidator)

        // The id has to be set before the holder is built, because the holder finds the view
        // inside the wrapper by this id. The !! throws if the helper returns no view.
        checkboxAtomView!!.id = R.id.ft_checkbox_atom_adapter_delegate
        val wrapper = getDelegateViewWithWrapContentParams(context, checkboxAtomView)

        return FTCheckboxAtomViewHolder(wrapper)
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val checkboxAtomViewHolder = holder as FTCheckboxAtomViewHolder
        // The cast assumes that every molecule passing isForViewType is a CheckboxAtomModel; any
        // other type throws ClassCastException here.
        val checkboxAtomModel = items[position].molecule as CheckboxAtomModel
        val downloadAtomItemDecorator = items[position]
        val itemView = checkboxAtomViewHolder.itemView

        itemView.let {
            applyItemLevelStyling(context, downloadAtomItemDecorator, it)
        }
        checkboxAtomViewHolder.view.applyStyle(checkboxAtomModel)
    }

    class FTCheckboxAtomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: FTCheckboxAtomView = itemView.findViewById(R.id.ft_checkbox_atom_adapter_delegate)
    }
}
