/*
 * Shows "imageHeadlineBody" molecules as RecyclerView rows. isForViewType picks rows by molecule
 * name, and onCreateViewHolder builds the view through ViewHelper without a form validator, then
 * wraps it with match-parent params. onBindViewHolder styles the wrapper and then the inner view.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ImageHeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ImageHeadlineBodyMoleculeView

class ImageHeadlineBodyMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        val delegateModel = items[position]
        return delegateModel.molecule?.moleculeName?.equals("imageHeadlineBody", ignoreCase = true) == true
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The !! makes a missing view for this name fail at holder creation with a
        // NullPointerException.
        val view = ViewHelper.getView("imageHeadlineBody", context)!!
        // This must equal the id the holder's lookup uses, because the holder searches the wrapper
        // rather than holding this view directly.
        view.id = R.id.image_headline_body_molecule_adapter_delegate
        val bindingView = getDelegateViewWithMatchParentParams(context, view)
        return ListItemWithIconMoleculeViewHolder(bindingView)
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {

        val viewHolder = holder as ListItemWithIconMoleculeViewHolder
        // The cast trusts that the name check in isForViewType implies this model type; otherwise
        // it throws ClassCastException.
        val model = items[position].molecule as ImageHeadlineBodyMoleculeModel
        val delegateModel = items[position]
        // Item-level styling goes to the wrapper itemView, and the molecule's own style goes to
        // the inner view on the next line.
        applyItemLevelStyling(context, delegateModel, viewHolder.itemView)
        viewHolder.imageHeadlineBodyMoleculeView.applyStyle(model)


    }


    class ListItemWithIconMoleculeViewHolder// hold the view for later use
    (itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageHeadlineBodyMoleculeView: ImageHeadlineBodyMoleculeView =
            itemView.findViewById(R.id.image_headline_body_molecule_adapter_delegate)

    }
}
