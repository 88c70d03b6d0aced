/*
 * Shows molecules named listStarRating in a list adapter. isForViewType claims matching positions,
 * and onCreateViewHolder builds the molecule view through ViewHelper and tags it with a fixed id
 * that the holder then looks up. onBindViewHolder applies item-level styling to the row before
 * styling the molecule from its model.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListStarRatingMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ListStarRatingMoleculeView

class ListStarRatingMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    class ListStarRatingMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val moleculeView: ListStarRatingMoleculeView = itemView.findViewById(R.id.list_star_rating_molecule_adapter_delegate)

    }

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // A null molecule or name makes the chain null, which == true turns into false; the name
        // match ignores case.
        return items[position].molecule?.moleculeName?.equals("listStarRating", ignoreCase = true) == true
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The !! throws if ViewHelper returns no view for this name.
        val delegateView = ViewHelper.getView("listStarRating", context)!!
        delegateView.id = R.id.list_star_rating_molecule_adapter_delegate
        return ListStarRatingMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, delegateView))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as ListStarRatingMoleculeViewHolder
        // The cast throws ClassCastException unless the molecule is a ListStarRatingMoleculeModel,
        // and only the name match in isForViewType stands between this line and that failure.
        val model = items[position].molecule as ListStarRatingMoleculeModel
        val delegateModel = items[position]
        applyItemLevelStyling(context, delegateModel, viewHolder.itemView)
        viewHolder.moleculeView.applyStyle(model)

    }
}
