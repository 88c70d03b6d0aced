/*
 * Binds list items whose molecule is named "planLockup" to a LockupsPlanSMLXLMoleculeView in a
 * RecyclerView. isForViewType claims a position, and onCreateViewHolder builds the view through
 * ViewHelper.getView with atomicFormValidator and tags it with a fixed id. onBindViewHolder styles
 * the row and then the molecule. The item's style is passed on as given, with no default
 * substituted.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.LockupsPlanSMLXLMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.LockupsPlanSMLXLMoleculeView

open class LockupsPlanSMLXLMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The match ignores case, so "PLANLOCKUP" also matches, while a null molecule or name
        // gives false.
        return items[position].molecule?.moleculeName?.equals("planLockup", true) == true
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolderAdapter = holder as LockupsPlanSMLXLlMoleculeViewHolder
        val molecule = items[position].molecule as LockupsPlanSMLXLMoleculeModel
        val itemLevelStyling = items[position]

        applyItemLevelStyling(context, itemLevelStyling, viewHolderAdapter.itemView)

        viewHolderAdapter.moleculeView.apply {
            applyStyle(molecule)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view =
            ViewHelper.getView("planLockup", context, atomicFormValidator)!!.apply {
                id = R.id.lockups_plan_smlxl_molecule_adapter_delegate
            }
        return LockupsPlanSMLXLlMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class LockupsPlanSMLXLlMoleculeViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val moleculeView: LockupsPlanSMLXLMoleculeView =
            view.findViewById(R.id.lockups_plan_smlxl_molecule_adapter_delegate)
    }
}
