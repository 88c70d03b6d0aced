/*
 * Shows "dynamicLabel" items as a DynamicLabelAtomView, built with the supplied form validator and
 * wrapped with match-parent params. The view gets the shared label id at creation, and the nested
 * ViewHolder finds it by that id. On bind, row styling goes on the wrapper first and then the
 * item's LabelAtomModel goes to the view.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.fintech.atomic.views.molecules.DynamicLabelAtomView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class DynamicLabelMoleculeAdapterDelegate (isList: Boolean,
                                                atomicFormValidator: AtomicFormValidator?
) : BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    override fun isForViewType(
        items: List<DelegateModel>,
        position: Int
    ): Boolean {
        // The name match ignores case, and a null molecule gives false.
        return items[position].molecule?.moleculeName.equals(
            "dynamicLabel",
            true
        )
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view =
            ViewHelper.getView(
                "dynamicLabel",
                context,
                atomicFormValidator
            )!!
        // ViewHolder looks up R.id.label, so the two ids must match. findViewById returns the
        // first match it reaches, so no other view in the row should carry this id before the
        // label.
        view.id = R.id.label
        return ViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as ViewHolder
        // Items named "dynamicLabel" must carry a LabelAtomModel. Otherwise this cast throws
        // ClassCastException.
        val model = items[position].molecule as LabelAtomModel
        applyItemLevelStyling(context, items[position], viewHolder.itemView)
        viewHolder.view.applyStyle(model)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: DynamicLabelAtomView =
            itemView.findViewById(R.id.label)
    }
}
