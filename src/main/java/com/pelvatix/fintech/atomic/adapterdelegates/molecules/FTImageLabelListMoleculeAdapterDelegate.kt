/*
 * Adds the image label list molecule to a delegate-driven RecyclerView adapter. isForViewType
 * claims rows named "ftImageLabelList" in any case. onCreateViewHolder builds the view from
 * ViewHelper under that same key, gives it the id that ImageLabelListMoleculeViewHolder searches
 * for, and wraps it with match-parent parameters. onBindViewHolder then casts the row's molecule,
 * applies row styling and lets the list view style itself.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTImageLabelListMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTImageLabelListMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

class FTImageLabelListMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    /**
     * Returns true only when the row has a molecule name equal to "ftImageLabelList" ignoring
     * case; a null molecule or null name gives false.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        items.get(position).molecule?.moleculeName?.let {
            return it.equals("ftImageLabelList", ignoreCase = true)
        }
        return false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws at creation if ViewHelper returns null for this key, which must match the
        // name checked above.
        val ftImageLabelListMoleculeView = ViewHelper.getView("ftImageLabelList", context)!!
        // The holder looks up this id in its initializer, so the id has to be assigned before the
        // holder is built.
        ftImageLabelListMoleculeView.id = R.id.ft_image_label_list_adapter_delegate
        return ImageLabelListMoleculeViewHolder(
            getDelegateViewWithMatchParentParams(
                context,
                ftImageLabelListMoleculeView
            )
        )
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as ImageLabelListMoleculeViewHolder
        // This cast only holds for rows that isForViewType matched; another model class under the
        // same name throws ClassCastException.
        val model = items.get(position).molecule as FTImageLabelListMoleculeModel
        // Row styling is applied to the outer itemView first, before the list molecule applies its
        // own style.
        applyItemLevelStyling(context!!, items.get(position), viewHolder.itemView)
        viewHolder.view.applyStyle(model)
    }

    class ImageLabelListMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * findViewById includes itemView itself in the search, and a null result would make this
         * non-null property throw when the holder is built.
         */
        val view: FTImageLabelListMoleculeView = itemView.findViewById(R.id.ft_image_label_list_adapter_delegate)
    }
}
