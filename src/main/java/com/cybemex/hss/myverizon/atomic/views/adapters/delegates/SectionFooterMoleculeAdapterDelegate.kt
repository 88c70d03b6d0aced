/*
 * Shows "sectionFooter" molecule items. onCreateViewHolder builds the footer view through
 * ViewHelper with the form validator, tags it with a fixed id and wraps it with match-parent
 * params. On bind, item-level styling goes on the whole item view first. The footer is then
 * emptied and rebuilt by applyStyle from its SectionFooterMoleculeModel.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.SectionFooterMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.SectionFooterMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class SectionFooterMoleculeAdapterDelegate(
    isList: Boolean,
    atomicFormValidator: AtomicFormValidator?
) : BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The match ignores case, and any null along the chain gives false.
        return items[position].molecule?.moleculeName?.equals(
            "sectionFooter",
            ignoreCase = true
        ) == true
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws NullPointerException if ViewHelper yields no view.
        // RadioButtonLabelMoleculeAdapterDelegate returns null in that case instead.
        ViewHelper.getView(
            "sectionFooter",
            context,
            atomicFormValidator
        )!!.let {
            // The holder's findViewById depends on this id. It matches the view itself or any
            // descendant of what the params helper returns.
            it.id = R.id.section_footer_molecule_adapter_delegate
            return SectionFooterMoleculeViewHolder(
                getDelegateViewWithMatchParentParams(
                    context,
                    it
                )
            )
        }
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as SectionFooterMoleculeViewHolder
        // Throws ClassCastException if the holder or the model does not belong to this delegate.
        val moleculeModel = items[position].molecule as SectionFooterMoleculeModel
        applyItemLevelStyling(
            context,
            items[position],
            viewHolder.itemView
        )
        // Removing the children left from the holder's earlier binding means applyStyle always
        // starts from an empty footer view.
        viewHolder.moleculeView.removeAllViews()
        viewHolder.moleculeView.applyStyle(moleculeModel)

    }

    class SectionFooterMoleculeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * If no view carries the id, storing the null lookup result in this non-null property
         * throws when the holder is built.
         */
        val moleculeView: SectionFooterMoleculeView =
            view.findViewById(R.id.section_footer_molecule_adapter_delegate)
    }
}
