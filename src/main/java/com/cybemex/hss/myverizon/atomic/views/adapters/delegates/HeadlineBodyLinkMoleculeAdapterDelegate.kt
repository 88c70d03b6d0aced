/*
 * Lets a list adapter show DelegateModel items whose molecule is named headlineBodyLink, matched
 * without regard to case. isForViewType picks the item. onCreateViewHolder builds the molecule
 * view through ViewHelper, gives it a fixed id and wraps it with wrap-content params.
 * HeaderBodyLinkViewHolder then looks the view up again by that id. onBindViewHolder styles the
 * row from the DelegateModel and the molecule view from its own model.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadlineBodyLinkMoleculeView

/**
 * Headline, body and link molecule adapter delegate.
 */
class HeadlineBodyLinkMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    /**
     * A null molecule yields false, because the null string is compared with a non-null name.
     * Because the case is ignored, "HEADLINEBODYLINK" would also match.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        val molecule = items[position].molecule
        return molecule?.moleculeName.equals("headlineBodyLink", true)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // If ViewHelper gives no view, this returns null instead of a holder.
        val view = ViewHelper.getView("headlineBodyLink", context)
        if (view != null) {
            // Set the id before wrapping, because HeaderBodyLinkViewHolder finds the molecule
            // inside the wrapper by this id.
            view.id = R.id.headline_body_link_molecule_adapter_delegate
            val delegateView = getDelegateViewWithWrapContentParams(context, view)
            return HeaderBodyLinkViewHolder(delegateView)
        }
        return null
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Both casts rely on isForViewType having matched this position. Payloads are not read, so
        // each bind restyles the row and the molecule in full.
        val viewHolder = holder as HeaderBodyLinkViewHolder
        val molecule = items[position].molecule as HeadlineBodyLinkMoleculeModel
        val model = items[position]
        applyItemLevelStyling(context, model, holder.itemView)
        viewHolder.view.applyStyle(molecule)
    }

    class HeaderBodyLinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: HeadlineBodyLinkMoleculeView =
            itemView.findViewById(R.id.headline_body_link_molecule_adapter_delegate)
    }
}
