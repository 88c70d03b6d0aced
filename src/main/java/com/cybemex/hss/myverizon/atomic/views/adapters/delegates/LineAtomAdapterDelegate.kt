/*
 * Turns list rows whose molecule is named line into LineAtomView cells in a RecyclerView.
 * isForViewType picks the rows, and onCreateViewHolder builds and wraps the view. onBindViewHolder
 * styles the wrapper and then the line. No form validator is passed to the base class or to
 * ViewHelper.getView.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.LineAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

/**
 * Divider line rows. Claims rows whose molecule name is "line", ignoring case.
 */
open class LineAtomAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // A null molecule or name leaves the row unclaimed, since null == true is false.
        return items[position].molecule?.moleculeName?.equals("line", true) == true
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The view holder finds the molecule view by this id.
        val view = ViewHelper.getView("line", context)!!.apply { id = R.id.line_atom_adapter_delegate }
        return ViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as ViewHolder
        // A claimed row must hold a LineAtomModel, or this cast throws.
        val moleculeModel = items[position].molecule as LineAtomModel
        applyItemLevelStyling(context, items[position], viewHolder.itemView)
        viewHolder.moleculeView.applyStyle(moleculeModel)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val moleculeView = itemView.findViewById<View>(R.id.line_atom_adapter_delegate) as LineAtomView
    }
}
