/*
 * Shows label-like molecules as RecyclerView rows. isForViewType accepts three names, and every
 * accepted row gets the same LabelAtomView from ViewHelper, wrapped with wrap-content params and
 * styled from a LabelAtomModel.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

open class LabelAtomAdapterDelegate(isList: Boolean, var action: (() -> (Unit))?) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        val delegateModel = items[position]
        // The first test needs no == true because String?.equals with ignoreCase returns false for
        // a null name. So "Link", "LABEL" and "swapMDNWithContactNameLabel" all match in any case.
        return delegateModel.molecule?.moleculeName.equals("swapMDNWithContactNameLabel", ignoreCase = true) ||
                delegateModel.molecule?.moleculeName?.equals("label", ignoreCase = true) == true ||
                delegateModel.molecule?.moleculeName?.equals("link", ignoreCase = true) == true
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // A "label" view is created whatever the row's name. The holder then finds it by
        // R.id.label_atom_adapter_delegate inside the wrapper.
        val view = ViewHelper.getView("label", context)!!
        val bindingView = getDelegateViewWithWrapContentParams(context, view)
        return LabelAtomViewHolder(bindingView)
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as LabelAtomViewHolder
        // Every accepted name must therefore carry a LabelAtomModel, or the cast throws
        // ClassCastException.
        val model = items[position].molecule as LabelAtomModel
        val delegateModel = items[position]
        applyItemLevelStyling(context, delegateModel, viewHolder.itemView)
        viewHolder.label.applyStyle(model)
    }

    class LabelAtomViewHolder// hold the view for later use
    (itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: LabelAtomView = itemView.findViewById(R.id.label_atom_adapter_delegate)
    }
}
