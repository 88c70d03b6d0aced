/*
 * Binds rows named leftImageWithProgressHeadlineBody to a
 * LeftImageWithProgressHeadlineBodyMoleculeView. isForViewType claims a row by name, and
 * onCreateViewHolder gets the view from ViewHelper and sets a fixed id on it. The holder resolves
 * the view once through that id. On each bind, the row's molecule is cast to
 * LeftImageWithProgressHeadlineBodyMoleculeModel. The item-level styling goes on itemView before
 * the model is applied to the view.
 */
package com.pelvatix.neon.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.LeftImageWithProgressHeadlineBodyMoleculeModel
import com.pelvatix.neon.views.molecules.LeftImageWithProgressHeadlineBodyMoleculeView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

class LeftImageWithProgressHeadlineBodyMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {
    /**
     * The match is case-insensitive, and a null molecule or moleculeName returns false instead of
     * throwing.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName?.equals("leftImageWithProgressHeadlineBody", true) ?: false

    override fun onBindViewHolder(
        context: Context, items: List<DelegateModel>,
        position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>
    ) {

        // This cast assumes every row that matches the name holds this model class; any other
        // class throws ClassCastException.
        val molecule = items[position].molecule as LeftImageWithProgressHeadlineBodyMoleculeModel
        val delegate = items[position]

        holder as LeftImageWithProgressHeadlineBodyMoleculeViewHolder
        applyItemLevelStyling(context, delegate, holder.itemView)
        holder.view.applyStyle(molecule)

    }

    override fun onCreateViewHolder(
        context: Context, items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? = LeftImageWithProgressHeadlineBodyMoleculeViewHolder(
        getDelegateViewWithMatchParentParams(
            context,
            ViewHelper.getView("leftImageWithProgressHeadlineBody", context)!!
                .also { it.id = R.id.left_image_with_progress_headline_body_molecule_view_adapter_delegate })
    )


    class LeftImageWithProgressHeadlineBodyMoleculeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val view: LeftImageWithProgressHeadlineBodyMoleculeView =
            itemView.findViewById<LeftImageWithProgressHeadlineBodyMoleculeView>(R.id.left_image_with_progress_headline_body_molecule_view_adapter_delegate)
    }
}
