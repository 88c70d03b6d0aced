/*
 * Lets a recycler list show molecules named "ftCalculator". Each holder inflates one
 * FTCalculatorMoleculeView, which is styled again from the row's FTCalculatorMoleculeModel on
 * every bind. Creation sets the view's id and the holder finds the view by that id, so the id
 * links the two steps.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTCalculatorMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTCalculatorMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

class FTCalculatorMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The name check ignores case, and a null molecule or null name counts as no match.
        return items[position].molecule?.moleculeName?.equals("ftCalculator", ignoreCase = true)?: false
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as FTCalculatorMoleculeAdapterDelegate.FtCalculatorMoleculeViewHolder

        // The cast is not checked against the name, so a row named "ftCalculator" with another
        // model class throws here.
        val model = items[position].molecule as FTCalculatorMoleculeModel

        applyItemLevelStyling(context, items[position], viewHolder.itemView)

        viewHolder.view.applyStyle(model)
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // A null result from getView becomes a NullPointerException through !!. The view is then
        // wrapped with match-parent params before the holder looks it up by id.
        val view = ViewHelper.getView("ftCalculator",context)!!
        view.id = R.id.ft_calculator_molecule_adapter_delegate
        return FtCalculatorMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class FtCalculatorMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val view: FTCalculatorMoleculeView =
            itemView.findViewById(R.id.ft_calculator_molecule_adapter_delegate)
    }
}
