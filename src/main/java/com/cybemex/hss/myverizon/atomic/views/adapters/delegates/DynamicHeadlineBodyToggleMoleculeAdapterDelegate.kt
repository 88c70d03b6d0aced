/*
 * Provides the RecyclerView row for "dynamicHeadlineBodyToggle" molecules, matched without regard
 * to case. It follows the same create-then-bind sequence as the other delegates. ViewHelper builds
 * the view, which gets a fixed id and is wrapped in match-parent layout params. The view holder
 * then finds that view again by the same id. Binding applies the item-level styling and then the
 * DynamicHeadlineBodyToggleMoleculeModel.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.DynamicHeadlineBodyToggleMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.DynamicHeadlineBodyToggleMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class DynamicHeadlineBodyToggleMoleculeAdapterDelegate(
        isList: Boolean, atomicFormValidator: AtomicFormValidator?)
    : BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    /**
     * A null molecule or a null molecule name yields false, so such items fall to other delegates.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
            items[position].molecule?.moleculeName?.equals(
                    "dynamicHeadlineBodyToggle", true) ?: false


    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The !! throws if ViewHelper cannot build a view for this name.
        val view = ViewHelper.getView("dynamicHeadlineBodyToggle", context, atomicFormValidator)!!
        // The id is what DynamicHeadlineBodyToggleMoleculeViewHolder searches for inside the
        // wrapped item view.
        view.id = R.id.dynamic_headline_body_toggle_molecule_adapter_delegate

        return DynamicHeadlineBodyToggleMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as DynamicHeadlineBodyToggleMoleculeViewHolder
        // The cast throws if the matching molecule has a different model type.
        val model = items[position].molecule as DynamicHeadlineBodyToggleMoleculeModel
        val delegate = items[position]

        // The item-level styling goes on the wrapper item view, and the molecule styling goes on
        // the inner view.
        applyItemLevelStyling(context, delegate, viewHolder.itemView)
        viewHolder.view.applyStyle(model)
    }

    class DynamicHeadlineBodyToggleMoleculeViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {

        val view: DynamicHeadlineBodyToggleMoleculeView = itemView.findViewById(R.id.dynamic_headline_body_toggle_molecule_adapter_delegate)
    }
}
