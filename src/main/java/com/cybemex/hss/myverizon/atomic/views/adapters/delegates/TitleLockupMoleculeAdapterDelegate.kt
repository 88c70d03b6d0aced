/*
 * Claims entries whose molecule is named "titleLockup" and renders them with a
 * TitleLockupMoleculeView. The view comes from ViewHelper.getView without a form validator. It is
 * given a fixed id and wrapped by getDelegateViewWithWrapContentParams, not the match-parent
 * wrapper. The holder finds the view by that id, and binding styles the outer item view before
 * applying the TitleLockupMoleculeModel.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.TitleLockupMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.TitleLockupMoleculeView

/**
 * Title Lockup Molecule's Delegate Adapter
 */
open class TitleLockupMoleculeAdapterDelegate(isList : Boolean) : BaseAdapterDelegate<List<DelegateModel>>(
        isList
) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Compares names ignoring case; entries with no molecule give false.
        return items[position].molecule?.moleculeName.equals("titleLockup", ignoreCase = true)
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val vh = holder as MoleculeViewHolder
        // Assumes entries named "titleLockup" carry a TitleLockupMoleculeModel; other types throw
        // ClassCastException.
        val currentObject = items[position].molecule as TitleLockupMoleculeModel
        applyItemLevelStyling(context, items[position], vh.itemView)
        vh.view.applyStyle(currentObject)
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The !! throws NullPointerException when ViewHelper has no view for this name.
        val titleLockupView = ViewHelper.getView("titleLockup", context)!!.apply {
            id = R.id.title_lockup_molecule_adapter_delegate
        }

        return MoleculeViewHolder(getDelegateViewWithWrapContentParams(context, titleLockupView))
    }

    class MoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up by the id assigned in onCreateViewHolder, searching the wrapper's descendants.
         */
        val view: TitleLockupMoleculeView = itemView.findViewById(R.id.title_lockup_molecule_adapter_delegate)
    }
}
