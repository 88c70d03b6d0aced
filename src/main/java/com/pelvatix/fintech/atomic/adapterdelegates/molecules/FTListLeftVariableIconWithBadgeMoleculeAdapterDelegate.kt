/*
 * Shows list rows whose molecule is named leftIconAllTextWithBadge in a RecyclerView of
 * DelegateModel items. The adapter asks isForViewType whether a position belongs here. It then
 * calls onCreateViewHolder, which builds the view for that name and gives its root a fixed id.
 * Finally onBindViewHolder styles the row and passes the model to the molecule view, which the
 * holder finds through that same id.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithBadgeMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTListLeftVariableIconWithBadgeMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

class FTListLeftVariableIconWithBadgeMoleculeAdapterDelegate(isList: Boolean, atomicFormValidator: AtomicFormValidator?) :
    BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {
    /**
     * The name is compared ignoring case, so "LeftIconAllTextWithBadge" also matches. A null
     * molecule or name falls through the elvis to false instead of throwing.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals("leftIconAllTextWithBadge", true) ?: false
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Both casts throw ClassCastException unless the holder came from this delegate's
        // onCreateViewHolder and the molecule was built as
        // FTListLeftVariableIconWithBadgeMoleculeModel.
        val viewHolder = holder as FTListLeftVariableIconWithBadgeMoleculeViewHolder
        val moleculeModel = items[position].molecule as FTListLeftVariableIconWithBadgeMoleculeModel
        items[position].let {
            applyItemLevelStyling(context, it, viewHolder.itemView)
        }
        viewHolder.moleculeView.applyStyle(moleculeModel)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws if ViewHelper returns null for this name. The id set here is the one the
        // holder later passes to findViewById, which also checks the view it is called on.
        val itemView = ViewHelper.getView("leftIconAllTextWithBadge", context)!!.apply {
            id = R.id.ft_list_left_variable_icon_with_badge_molecule_adapter_delegate
        }
        return FTListLeftVariableIconWithBadgeMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, itemView))
    }

    class FTListLeftVariableIconWithBadgeMoleculeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val moleculeView: FTListLeftVariableIconWithBadgeMoleculeView =
            itemView.findViewById(R.id.ft_list_left_variable_icon_with_badge_molecule_adapter_delegate)
    }
}
