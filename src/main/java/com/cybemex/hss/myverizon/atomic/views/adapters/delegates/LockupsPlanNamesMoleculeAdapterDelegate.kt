/*
 * Binds list items whose molecule is named "planNamesLockup" to a LockupsPlanNamesMoleculeView in
 * a RecyclerView. isForViewType claims the position and onCreateViewHolder builds the view.
 * onBindViewHolder applies item-level styling to the row and then the molecule's style to the
 * inner view. The view is built by passing atomicFormValidator to ViewHelper.getView.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.LockupsPlanNamesMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.LockupsPlanNamesMoleculeView

open class LockupsPlanNamesMoleculeAdapterDelegate (isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals("planNamesLockup", true) == true
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The holder and molecule casts throw ClassCastException unless the holder came from this
        // delegate's onCreateViewHolder and the item's molecule is a
        // LockupsPlanNamesMoleculeModel.
        val viewHolderAdapter = holder as LockupsPlanNameslMoleculeViewHolder
        val molecule = items[position].molecule as LockupsPlanNamesMoleculeModel
        val itemLevelStyling = items[position]

        applyItemLevelStyling(context, itemLevelStyling, viewHolderAdapter.itemView)

        viewHolderAdapter.moleculeView.apply {
            applyStyle(molecule)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder? {
        val view =
            ViewHelper.getView("planNamesLockup", context, atomicFormValidator)!!.apply {
                // This id ties the created view to the moleculeView lookup in the view holder. If
                // one is changed without the other, findViewById returns null and the non-null
                // moleculeView field fails when the holder is built.
                id = R.id.lockups_plan_names_molecule_adapter_delegate
            }
        return LockupsPlanNameslMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class LockupsPlanNameslMoleculeViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val moleculeView: LockupsPlanNamesMoleculeView =
            view.findViewById(R.id.lockups_plan_names_molecule_adapter_delegate)
    }
}
