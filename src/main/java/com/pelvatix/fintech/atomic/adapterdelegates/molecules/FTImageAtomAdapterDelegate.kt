/*
 * Lets a delegate-driven RecyclerView adapter show the single image atom. Rows whose molecule name
 * is "ftImage", in any case, are claimed. The view comes from ViewHelper under that name and gets
 * an id that the holder resolves on construction. Binding styles the row container first and then
 * passes the FTImageAtomModel to the image view.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.atoms.FTImageAtomModel
import com.pelvatix.fintech.atomic.views.atoms.FTImageAtomView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

open class FTImageAtomAdapterDelegate(isList: Boolean)             :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    /**
     * A case-insensitive match, so "FTImage" and "ftimage" both claim the row; rows without a
     * molecule name are left for other delegates.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        items.get(position).molecule?.moleculeName?.let {
            return it.equals("ftImage", ignoreCase = true)
        }
        return false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // Creation throws through !! when ViewHelper has nothing for "ftImage"; this key and the
        // one in isForViewType must agree.
        val ftImageAtomView = ViewHelper.getView("ftImage", context)!!
        // The id must be in place before FTImageAtomViewViewHolder is built, since its view field
        // is looked up at construction.
        ftImageAtomView.id = R.id.ft_image_atom_adapter_delegate
        return FTImageAtomViewViewHolder(getDelegateViewWithMatchParentParams(context, ftImageAtomView))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder, payloads: List<Any>
    ) {
        val viewHolder = holder as FTImageAtomViewViewHolder
        // The cast assumes every row that isForViewType accepted carries an FTImageAtomModel; any
        // other type throws ClassCastException.
        val model = items.get(position).molecule as FTImageAtomModel
        // Outer row styling runs first, then the atom view applies its own model style.
        applyItemLevelStyling(context!!, items.get(position), viewHolder.itemView)
        viewHolder.view.applyStyle(model)
    }

    class FTImageAtomViewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: FTImageAtomView = itemView.findViewById(R.id.ft_image_atom_adapter_delegate)
    }
}
