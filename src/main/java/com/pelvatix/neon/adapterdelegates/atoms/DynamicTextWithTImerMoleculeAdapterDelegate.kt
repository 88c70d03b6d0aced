/*
 * Binds list items whose molecule name is dynamicLabelTextWithTimer to a
 * DynamicTextWithTimerMoleculeView inside a RecyclerView. isForViewType picks the items.
 * onCreateViewHolder builds the view through ViewHelper and tags it with a fixed id, and
 * MoleculeViewHolder looks that id up again so onBindViewHolder can reach the view. Binding
 * applies item-level styling to the holder's root view, then passes the cast model to the view's
 * applyStyle.
 */
package com.pelvatix.neon.adapterdelegates.atoms

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.DynamicTextWithTimerMoleculeModel
import com.pelvatix.neon.views.molecules.DynamicTextWithTimerMoleculeView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

class DynamicTextWithTImerMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {
    override fun isForViewType(
        items: List<DelegateModel>, position: Int,
    ): Boolean {
        // The match ignores case, so "DynamicLabelTextWithTimer" also selects this delegate. A
        // null molecule or name yields null, which the == true check turns into false.
        return items[position].molecule?.moleculeName?.equals("dynamicLabelTextWithTimer", true) == true
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        val viewHolder = holder as MoleculeViewHolder
        val moleculeUI = items[position].molecule
        // Throws ClassCastException if a molecule with this name is not a
        // DynamicTextWithTimerMoleculeModel.
        val moleculeModel = moleculeUI as DynamicTextWithTimerMoleculeModel
        val delegateModel = items[position]
        applyItemLevelStyling(
            context,
            delegateModel,
            viewHolder.itemView
        )
        viewHolder.view.applyStyle(moleculeModel)

    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder? {
        // The !! throws if ViewHelper returns no view for this name. The id set here is the one
        // MoleculeViewHolder searches for.
        val view = ViewHelper.getView("dynamicLabelTextWithTimer", context)!!.also {
            it.id = R.id.dynamic_text_with_timer_adapter_delegate
        }
        return MoleculeViewHolder(
            getDelegateViewWithMatchParentParams(
                context,
                view
            )
        )
    }

    class MoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: DynamicTextWithTimerMoleculeView =
            itemView.findViewById<DynamicTextWithTimerMoleculeView>(R.id.dynamic_text_with_timer_adapter_delegate)
    }
}
