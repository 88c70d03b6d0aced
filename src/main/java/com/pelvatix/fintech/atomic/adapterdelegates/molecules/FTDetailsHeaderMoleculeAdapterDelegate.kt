/*
 * Shows ftDetailsHeader molecules as RecyclerView rows. A row is claimed only when its molecule
 * name matches. The view is built once per holder and tagged with a fixed id. Each bind casts the
 * row's molecule to FTDetailsHeaderMoleculeModel, applies item-level styling to the holder's root
 * view, and then applies the model's style to the inner view.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.fintech.atomic.models.molecules.FTDetailsHeaderMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTDetailsHeaderMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class FTDetailsHeaderMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals("ftDetailsHeader",ignoreCase = true)?:false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! turns a null result from ViewHelper into a NullPointerException here, when the
        // holder is created.
        val view = ViewHelper.getView("ftDetailsHeader", context)!!
        view.id = R.id.ft_details_header_adapter_delegate
        return FTDetailsHeaderMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        holder as FTDetailsHeaderMoleculeViewHolder
        // The cast throws ClassCastException if a molecule named ftDetailsHeader is of another
        // model type.
        val model: FTDetailsHeaderMoleculeModel = items[position].molecule as FTDetailsHeaderMoleculeModel
        applyItemLevelStyling(context, items[position], holder.itemView)
        holder.view.applyStyle(model)
    }

    class FTDetailsHeaderMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * This lookup runs once per holder, so each bind reuses it instead of searching the view
         * tree again.
         */
        val view: FTDetailsHeaderMoleculeView = itemView.findViewById(R.id.ft_details_header_adapter_delegate)
    }
}
