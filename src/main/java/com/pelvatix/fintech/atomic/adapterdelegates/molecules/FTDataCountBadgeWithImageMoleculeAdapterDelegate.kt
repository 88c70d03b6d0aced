/*
 * Shows images with a count badge, rows named "dataCountWithImageBadge", in a list adapter. No
 * form validator is involved: the base class gets only isList, and ViewHelper.getView gets only
 * the name and the context. Creation tags the view with a resource id that ViewHolder looks up
 * once. Each bind styles the row and then the molecule view from its
 * FTDataCountBadgeWithImageMoleculeModel.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.fintech.atomic.models.molecules.FTDataCountBadgeWithImageMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTDataCountBadgeWithImageMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

/**
 * Images with a count badge. Claims rows whose molecule name is "dataCountWithImageBadge", ignoring case.
 */
open class FTDataCountBadgeWithImageMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // This gives false, not an exception, for a row without a molecule or a name. The case of
        // the name is ignored.
        return items[position].molecule?.moleculeName?.equals("dataCountWithImageBadge", true) == true
    }

    /**
     * A null from ViewHelper.getView ends in a NullPointerException at the !!.
     */
    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The view holder finds the molecule view by this id.
        val view = ViewHelper.getView("dataCountWithImageBadge", context)!!.apply { id = R.id.ft_data_count_badge_with_image_molecule_adapter_delegate }
        return ViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as ViewHolder
        // The cast throws ClassCastException if a row with this name holds another model class.
        // Payloads are not read.
        val moleculeModel = items[position].molecule as FTDataCountBadgeWithImageMoleculeModel
        applyItemLevelStyling(context, items[position], viewHolder.itemView)
        viewHolder.moleculeView.applyStyle(moleculeModel)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val moleculeView = itemView.findViewById<View>(R.id.ft_data_count_badge_with_image_molecule_adapter_delegate) as FTDataCountBadgeWithImageMoleculeView
    }
}
