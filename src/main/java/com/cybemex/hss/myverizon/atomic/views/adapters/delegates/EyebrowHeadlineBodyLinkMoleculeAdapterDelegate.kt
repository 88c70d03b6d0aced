/*
 * Shows "eyebrowHeadlineBodyLink" entries in a RecyclerView as EyebrowHeadlineBodyLinkMoleculeView
 * rows. onCreateViewHolder asks ViewHelper for the view without passing a form validator, stamps
 * it with a fixed id and wraps it in wrap-content params. The holder later finds the molecule
 * inside that wrapper through the same id. onBindViewHolder styles the row container from the
 * DelegateModel, then the molecule from its typed model.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.EyebrowHeadlineBodyLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.EyebrowHeadlineBodyLinkMoleculeView

class EyebrowHeadlineBodyLinkMoleculeAdapterDelegate constructor(
    isList: Boolean
) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    /**
     * Case-insensitive name match, so "EyebrowHeadlineBodyLink" is accepted as well. When molecule
     * is null the safe call gives null, and the comparison returns false.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName.equals("eyebrowHeadlineBodyLink", true)

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The holder and model casts hold only while isForViewType and onCreateViewHolder stay
        // keyed to the same name.
        val viewHolder = holder as EyebrowHeadlineBodyLinkMoleculeViewHolder
        val view = items[position].molecule as EyebrowHeadlineBodyLinkMoleculeModel
        val include = items[position]

        val moleculeView: View = viewHolder.itemView
        // Item-level styling runs before the molecule's own applyStyle.
        applyItemLevelStyling(context, include, moleculeView)

        viewHolder.eyebrowHeadlineBodyLinkMoleculeView.applyStyle(view)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // Unlike the text field delegate, no validator is passed here. The !! throws
        // NullPointerException if ViewHelper has no view for this name.
        var eyebrowHeadlineBodyLinkMoleculeView: View =
            ViewHelper.getView("eyebrowHeadlineBodyLink", context)!!
        // Set before wrapping, so the id stays on the molecule itself rather than on the wrapper.
        eyebrowHeadlineBodyLinkMoleculeView.id = R.id.eyebrow_headline_body_link_molecule_adapter_delegate
        eyebrowHeadlineBodyLinkMoleculeView =
            getDelegateViewWithWrapContentParams(context, eyebrowHeadlineBodyLinkMoleculeView)
        return EyebrowHeadlineBodyLinkMoleculeViewHolder(eyebrowHeadlineBodyLinkMoleculeView)
    }

    class EyebrowHeadlineBodyLinkMoleculeViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The explicit cast fails if the view found under this id is not an
         * EyebrowHeadlineBodyLinkMoleculeView.
         */
        val eyebrowHeadlineBodyLinkMoleculeView: EyebrowHeadlineBodyLinkMoleculeView =
            itemView.findViewById(R.id.eyebrow_headline_body_link_molecule_adapter_delegate)
                    as EyebrowHeadlineBodyLinkMoleculeView
    }
}
