/*
 * Binds rows whose molecule is named doughnutChart to a DoughnutChartMoleculeView that fills its
 * parent. The view gets a fixed id at creation so MoleculeViewHolder can find it inside the item
 * view. Every bind reapplies item-level styling followed by the chart model, with no caching.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.DoughnutChartMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.DoughnutChartMoleculeView

class DoughnutChartMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(
    isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The true argument makes the match ignore case; a null molecule or name gives false.
        return items[position].molecule?.moleculeName?.equals("doughnutChart", true) == true
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws NullPointerException if the factory returns null for this name.
        val view = ViewHelper.getView("doughnutChart", context)!!
        view.apply {
            id = R.id.doughnut_chart_molecule_adapter_delegate
        }
        return MoleculeViewHolder(
            getDelegateViewWithMatchParentParams(context, view)
        )
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as MoleculeViewHolder
        // Throws ClassCastException if a row named doughnutChart carries another model type.
        val moleculeModel = items[position].molecule as DoughnutChartMoleculeModel
        val delegateModel = items[position]

        viewHolder.apply {
            applyItemLevelStyling(context, delegateModel, itemView)
            view.applyStyle(moleculeModel)
        }
    }

    class MoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: DoughnutChartMoleculeView =
            itemView.findViewById(R.id.doughnut_chart_molecule_adapter_delegate)

    }
}
