/*
 * Connects rows whose molecule is named "lazyloadListItem" (any case) to a
 * LazyloadGroupedSectionView inside a delegate-based RecyclerView adapter. onCreateViewHolder
 * builds the view through ViewHelper, stamps it with a fixed id and wraps it with match-parent
 * params. LazyloadGroupedSectionViewHolder looks the view up by that id. onBindViewHolder applies
 * item-level styling to the holder's root before styling the inner view from the row's
 * LazyloadGroupedSectionModel.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.LazyloadGroupedSectionModel
import com.pelvatix.fintech.atomic.views.molecules.LazyloadGroupedSectionView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

class LazyloadGroupedSectionAdapterDelegate(
    isList: Boolean,
    atomicFormValidator: AtomicFormValidator?
) :
    BaseAdapterDelegate<List<DelegateModel>>(
        isList, atomicFormValidator
    ) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals(
            "lazyloadListItem",
            true
        ) ?: false
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder =
            holder as LazyloadGroupedSectionViewHolder
        // Throws ClassCastException if a row matched by name carries a model that is not a
        // LazyloadGroupedSectionModel.
        val model = items[position].molecule as LazyloadGroupedSectionModel
        applyItemLevelStyling(context, items[position], viewHolder.itemView)
        viewHolder.view.applyStyle(model)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // Unlike the other delegates here, no form validator is passed; the !! throws
        // NullPointerException if ViewHelper returns null.
        val view = ViewHelper.getView("lazyloadListItem", context)!!
        view.setId(R.id.lazyload_grouped_section_adapter_delegate)
        return LazyloadGroupedSectionViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class LazyloadGroupedSectionViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * findViewById also matches the itemView itself, so this lookup works whether or not the
         * view was wrapped.
         */
        val view: LazyloadGroupedSectionView =
            itemView.findViewById(R.id.lazyload_grouped_section_adapter_delegate)
    }
}
