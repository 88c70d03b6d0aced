/*
 * Shows rows whose molecule is named "checkmarkLabel" in a list adapter. isForViewType picks those
 * rows. onCreateViewHolder builds the view under that name and tags it with a resource id. The
 * ViewHolder finds the view by that id once, and onBindViewHolder styles the row and then passes
 * the model to the view.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.fintech.atomic.models.molecules.FTCheckMarkLabelMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTCheckMarkLabelMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

/**
 * Labels with a check mark that shows whether a rule is met. Claims rows whose molecule name is "checkmarkLabel", ignoring case.
 */
open class FTCheckMarkLabelMoleculeAdapterDelegate(isList: Boolean, atomicFormValidator: AtomicFormValidator?) :
    BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The safe calls plus == true give false, not an exception, when the row has no molecule
        // or no name. The match ignores case.
        return items[position].molecule?.moleculeName?.equals("checkmarkLabel", true) == true
    }

    /**
     * A null from ViewHelper.getView fails at the !! with a NullPointerException.
     */
    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The view holder finds the molecule view by this id.
        val view = ViewHelper.getView("checkmarkLabel", context, atomicFormValidator)!!.apply { id = R.id.ft_check_mark_label_molecule_adapter_delegate }
        return ViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as ViewHolder
        // This throws ClassCastException if a row with this name carries a model of another class.
        // Payloads are ignored, so every bind restyles the whole row.
        val moleculeModel = items[position].molecule as FTCheckMarkLabelMoleculeModel
        applyItemLevelStyling(context, items[position], viewHolder.itemView)
        viewHolder.moleculeView.applyStyle(moleculeModel)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val moleculeView = itemView.findViewById<View>(R.id.ft_check_mark_label_molecule_adapter_delegate) as FTCheckMarkLabelMoleculeView
    }
}
