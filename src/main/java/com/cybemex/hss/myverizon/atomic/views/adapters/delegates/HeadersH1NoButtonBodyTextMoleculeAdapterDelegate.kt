/*
 * Provides rows for items whose molecule name is exactly headerH1, ignoring case, shown as a
 * HeadersH1NoButtonsBodyTextMoleculeView. The constructor takes no validator, and the view is
 * built from the name and context alone. The view is tagged with an id so the holder can look it
 * up. Each bind applies item-level styling and then the model's style, with no state carried
 * between binds.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadersH1NoButtonsBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadersH1NoButtonsBodyTextMoleculeView

open class HeadersH1NoButtonBodyTextMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // equals compares the whole string ignoring case, so HEADERH1 matches here but headerH1Btn
        // and headerH1Landing do not.
        return items[position].molecule?.moleculeName?.equals("headerH1", true) == true
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as HeadersH1NoButtonsBodyTextMoleculeViewHolder
        val molecule = items[position].molecule as HeadersH1NoButtonsBodyTextMoleculeModel
        applyItemLevelStyling(context, items[position], viewHolder.itemView)
        viewHolder.moleculeView.applyStyle(molecule)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws NullPointerException if ViewHelper returns null for this name.
        val view = ViewHelper.getView("headerH1", context)!!.apply {
            this.id = R.id.headers_h1_no_buttons_body_text_molecule_adapter_delegate
        }
        return HeadersH1NoButtonsBodyTextMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class HeadersH1NoButtonsBodyTextMoleculeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val moleculeView: HeadersH1NoButtonsBodyTextMoleculeView
                = view.findViewById(R.id.headers_h1_no_buttons_body_text_molecule_adapter_delegate)
    }
}
