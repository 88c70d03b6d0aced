/*
 * Lets a list adapter show molecules named ftloadingtoggle. Unlike the other delegates here, it
 * passes its AtomicFormValidator to ViewHelper when it builds the view. It also wraps the view in
 * wrap-content params instead of match-parent. Binding applies item-level styling to the row, then
 * the model to the toggle view.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTLoadingToggleMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTLoadingToggleMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

class FTLoadingToggleMoleculeAdapterDelegate(isList: Boolean, atomicFormValidator: AtomicFormValidator?) :
    BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    /**
     * Because case is ignored, "ftLoadingToggle" matches too; an item with no molecule gives a
     * null name and never matches.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int) =
        items[position].molecule?.moleculeName.equals("ftloadingtoggle", true)

    class FTLoadingToggleMoleculeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Inside this initializer, view means the constructor parameter, not this property, so the
        // lookup runs on the item view.
        val view: FTLoadingToggleMoleculeView =
            view.findViewById(R.id.ft_loading_toggle_molecule_adapter_delegate)
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val holderView = holder as FTLoadingToggleMoleculeViewHolder
        // This throws ClassCastException if a molecule named ftloadingtoggle carries a different
        // model type.
        val model = items[position].molecule as FTLoadingToggleMoleculeModel
        applyItemLevelStyling(context, items[position], holderView.itemView)
        holderView.view.applyStyle(model)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {

        val view =
            ViewHelper.getView("ftloadingtoggle", context, atomicFormValidator)!!.apply {
                id = R.id.ft_loading_toggle_molecule_adapter_delegate
            }
        return FTLoadingToggleMoleculeViewHolder(
            getDelegateViewWithWrapContentParams(
                context,
                view
            )
        )
    }
}
