/*
 * Shows toggle atoms in a DelegateModel list. Rows whose molecule is named ftToggle get an
 * FTToggleAtomView from ViewHelper, sized with wrap-content params, and each bind styles the row
 * and then the toggle from its FTToggleAtomModel. The constructor takes isList before the
 * validator, the opposite order from the edit-text delegates, and hands both to
 * BaseAdapterDelegate.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.atoms

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.atoms.FTToggleAtomModel
import com.pelvatix.fintech.atomic.views.atoms.FTToggleAtomView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class FTToggleAtomAdapterDelegate(isList: Boolean,atomicFormValidator: AtomicFormValidator?) :
    BaseAdapterDelegate<List<DelegateModel>>(isList,atomicFormValidator) {

    class FTToggleAtomViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Resolved by the id that onCreateViewHolder assigns, so the two must stay the same.
         */
        val view: FTToggleAtomView = itemView.findViewById(
            R.id.ft_toggle_atom_adapter_delegate
        )
    }

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Case-insensitive; a missing molecule or name means no match.
        return items[position].molecule?.moleculeName?.equals("ftToggle", true) ?: false
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as FTToggleAtomViewHolder).apply {
            val model = items[position].molecule as FTToggleAtomModel
            applyItemLevelStyling(context, items[position], itemView)
            view.applyStyle(model)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws NullPointerException if ViewHelper returns null for ftToggle.
        val view = ViewHelper.getView("ftToggle", context)!!
        view.id = R.id.ft_toggle_atom_adapter_delegate
        return FTToggleAtomViewHolder(getDelegateViewWithWrapContentParams(context, view))
    }

}
