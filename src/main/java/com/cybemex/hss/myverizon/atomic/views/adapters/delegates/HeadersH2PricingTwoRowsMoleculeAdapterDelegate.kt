/*
 * Supplies the headerH2TwoRows row type to a delegate-based RecyclerView adapter and draws it with
 * HeadersH2PricingTwoRowsMoleculeView. The three overrides run in adapter order. isForViewType
 * picks entries by name, onCreateViewHolder makes one view per holder, and onBindViewHolder
 * restyles that holder for each position where it is reused. The holder's lookup depends on the
 * fixed view id set at creation.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadersH2PricingTwoRowsMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadersH2PricingTwoRowsMoleculeView

open class HeadersH2PricingTwoRowsMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The name comparison ignores case, and a null molecule or name falls through to false.
        return items[position]?.molecule?.moleculeName?.equals("headerH2TwoRows", true) ?: false
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as HeadersH2PricingTwoRowsMoleculeViewHolder
        // Assumes a name match means this model type, so a mismatch throws ClassCastException
        // here.
        val heading = items[position]?.molecule as HeadersH2PricingTwoRowsMoleculeModel
        applyItemLevelStyling(context, items[position], viewHolder.itemView)
        viewHolder.moleculeView.applyStyle(heading)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! fails fast if ViewHelper has no view for this name. Changing the id here needs
        // the same change in the holder's lookup.
        val view = ViewHelper.getView("headerH2TwoRows", context)!!.also { it.id = R.id.headers_h2_pricing_two_rows_molecule_adapter_delegate }
        return HeadersH2PricingTwoRowsMoleculeViewHolder(
            getDelegateViewWithMatchParentParams(
                context,
                view
            )
        )
    }

    class HeadersH2PricingTwoRowsMoleculeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val moleculeView: HeadersH2PricingTwoRowsMoleculeView = view.findViewById(R.id.headers_h2_pricing_two_rows_molecule_adapter_delegate)
    }
}
