/*
 * Shows "ftBarChart" items in a recycler list as a BarChartMoleculeView. The form validator from
 * the constructor goes both to the base class and to ViewHelper when the view is built. Creation
 * tags the view with an id that the holder later looks up. Binding applies the item's shared
 * styling to the row and then gives the chart model to the chart view.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.fintech.atomic.models.molecules.BarChartMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.BarChartMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

class BarChartMoleculeAdapterDelegate(
    isList: Boolean, atomicFormValidator: AtomicFormValidator?
) :
    BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The name check ignores case. An item whose molecule is null is not claimed.
        return items[position].molecule?.moleculeName.equals(
            "ftBarChart", true
        )
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView("ftBarChart", context, atomicFormValidator)!!
        // BarChartViewHolder looks the chart up by this id, so it must match the id used there.
        view.id = R.id.bar_chart_molecule_adapter_delegate
        return BarChartViewHolder(getDelegateViewWithWrapContentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as BarChartViewHolder
        // This throws ClassCastException if an item named "ftBarChart" carries another model type.
        val model = items[position].molecule as BarChartMoleculeModel
        applyItemLevelStyling(context, items[position], viewHolder.itemView)
        viewHolder.barChartMolecule.applyStyle(model)
    }

    class BarChartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val barChartMolecule: BarChartMoleculeView =
            itemView.findViewById(R.id.bar_chart_molecule_adapter_delegate)
    }
}
