/*
 * Binds items whose molecule is named link to the LinkAtomView in each row. The row is styled from
 * the full DelegateModel and the link from its LabelAtomModel. onCreateViewHolder gets the view
 * from ViewHelper and lays it out with wrap-content params, not the match-parent params the
 * molecule delegates use.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.LinkAtomView

class LinkAtomDelegateAdapter(
    isList: Boolean,
    var action: (() -> Unit)? = null
) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName.equals("link", true) ?: false

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The molecule is read as a LabelAtomModel, the type passed to LinkAtomView.applyStyle;
        // any other type throws ClassCastException.
        val model = items[position].molecule as LabelAtomModel
        val fullModel = items[position]
        (holder as LinkAtomViewHolder).let { oldViewHolder ->
            applyItemLevelStyling(
                context,
                fullModel,
                oldViewHolder.itemView
            )
            oldViewHolder.label.applyStyle(model)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? = LinkAtomViewHolder(
        getDelegateViewWithWrapContentParams(
            context,
            ViewHelper.getView("link", context)!!
        )
    )

    class LinkAtomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // onCreateViewHolder assigns no id, so this lookup depends on the view from ViewHelper
        // already carrying link_atom_adapter_delegate.
        val label: LinkAtomView = itemView.findViewById(R.id.link_atom_adapter_delegate)
    }
}
