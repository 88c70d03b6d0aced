/*
 * Lets a recycler list show molecules named "ftSlider" using FTCalculatorListenerMoleculeView.
 * isForViewType claims rows by that name, onCreateViewHolder inflates the view and tags it with an
 * id, and onBindViewHolder casts the row's model and applies it. The holder depends on the id
 * given at creation to find the view again.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTCalculatorListenerMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTCalculatorListenerMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

class FTCalculatorListenerMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Matching ignores case and returns false when the molecule or its name is null. The same
        // "ftSlider" name is used to inflate the view in onCreateViewHolder.
        return items[position].molecule?.moleculeName?.equals("ftSlider", ignoreCase = true)?: false
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as FTCalculatorListenerMoleculeAdapterDelegate.FtCalculatorListenerMoleculeViewHolder

        val model = items[position].molecule as FTCalculatorListenerMoleculeModel

        applyItemLevelStyling(context, items[position], viewHolder.itemView)

        // payloads is ignored, so a partial update still reapplies the full model to the view.
        viewHolder.view.applyStyle(model)
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView("ftSlider",context)!!
        view.id = R.id.ft_calculator_listener_molecule_adapter_delegate
        return FtCalculatorListenerMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class FtCalculatorListenerMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * If the inflated view has no child with this id, the lookup returns null. Assigning null
         * to the non-null property type fails with an exception while the holder is being built.
         */
        val view: FTCalculatorListenerMoleculeView =
            itemView.findViewById(R.id.ft_calculator_listener_molecule_adapter_delegate)
    }
}
