/*
 * Shows "centerHeadlineBody" items as a CenterHeadlineBodyMoleculeView, wrapped with the base
 * class's match-parent params. It takes no form validator, so the view is built from its name and
 * the context alone. Binding reads the item as a HeadlineBodyMoleculeModel, applies row-level
 * styling to the wrapper, and then passes the model to the view.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.fintech.atomic.views.molecules.CenterHeadlineBodyMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class CenterHeadlineBodyMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(
        items: List<DelegateModel>,
        position: Int
    ): Boolean {
        // A null molecule yields false, and the match ignores case.
        return items[position].molecule?.moleculeName.equals(
            "centerHeadlineBody",
            true
        )
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view =
            ViewHelper.getView("centerHeadlineBody", context)!!
        // MoleculeViewHolder finds the view by this id, so changing it here needs the same change
        // there.
        view.id = R.id.center_headline_body_adapter_delegate
        return MoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as MoleculeViewHolder
        // The model is read as the shared HeadlineBodyMoleculeModel type. An item with this name
        // but a different model type throws ClassCastException.
        val model = items[position].molecule as HeadlineBodyMoleculeModel
        applyItemLevelStyling(context, items[position], viewHolder.itemView)
        viewHolder.view.applyStyle(model)
    }

    class MoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: CenterHeadlineBodyMoleculeView =
            itemView.findViewById(R.id.center_headline_body_adapter_delegate)
    }
}
