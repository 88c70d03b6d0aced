/*
 * Shows ftDateNavigator molecules as RecyclerView rows. isForViewType claims a row by its molecule
 * name. onCreateViewHolder builds the view and gives it a fixed id, which the holder uses to find
 * the view again. onBindViewHolder casts the row's molecule to FTDateNavigatorMoleculeModel and
 * styles the view with it. The name check and the cast must agree, or the cast throws.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.fintech.atomic.models.molecules.FTDateNavigatorMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTDateNavigatorMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class FTDateNavigatorMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // A null molecule or name gives false, and case is ignored, so "FTDATENAVIGATOR" also
        // matches.
        return items[position].molecule?.moleculeName?.equals("ftDateNavigator",ignoreCase = true)?:false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView("ftDateNavigator", context)!!
        // The holder finds this view by id with findViewById, which also searches descendants, so
        // the lookup still works after the wrapping below.
        view.id = R.id.ft_date_navigator_adapter_delegate
        return FTDateNavigatorMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        holder as FTDateNavigatorMoleculeViewHolder
        val model: FTDateNavigatorMoleculeModel = items[position].molecule as FTDateNavigatorMoleculeModel
        applyItemLevelStyling(context, items[position], holder.itemView)
        holder.view.applyStyle(model)
    }

    class FTDateNavigatorMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: FTDateNavigatorMoleculeView = itemView.findViewById(R.id.ft_date_navigator_adapter_delegate)
    }
}
