/*
 * Shows "leftRightLabelView" molecules as RecyclerView rows. isForViewType matches the name
 * ignoring case, and onCreateViewHolder builds the view through ViewHelper, gives it a fixed id
 * and wraps it with match-parent params. onBindViewHolder styles the wrapper and then the inner
 * view from a LeftRightLabelMoleculeModel.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.LeftRightLabelMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.LeftRightLabelMoleculeView

class LeftRightLabelsMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList){

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        val delegateModel = items[position]
        // A null molecule or name yields null, which == true turns into false, so such rows are
        // not claimed.
        return delegateModel.molecule?.moleculeName
            ?.equals("leftRightLabelView", ignoreCase = true) == true
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView("leftRightLabelView", context)!!
        view.id = R.id.left_right_label_molecule_adapter_delegate
        val bindingView = getDelegateViewWithMatchParentParams(context, view)
        return MoleculeViewHolder(bindingView)// return the view holder
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as MoleculeViewHolder
        // The cast assumes this name always carries a LeftRightLabelMoleculeModel; otherwise it
        // throws ClassCastException.
        val model = items[position].molecule as LeftRightLabelMoleculeModel
        val delegateModel = items[position]
        applyItemLevelStyling(context, delegateModel, viewHolder.itemView)
        viewHolder.view.applyStyle(model)
    }

    class MoleculeViewHolder// hold the view for later use
    (itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Looks up, inside the wrapper, the id set in onCreateViewHolder. If the ids differ, this
        // non-null field is left unset and construction fails.
        val view: LeftRightLabelMoleculeView = itemView.findViewById<LeftRightLabelMoleculeView>(R.id.left_right_label_molecule_adapter_delegate)
    }

}
