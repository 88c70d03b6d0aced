/*
 * Claims list entries whose molecule is named "tilelet" and renders each with a
 * TileletMoleculeView. onCreateViewHolder builds the view, gives it a fixed id and wraps it with
 * getDelegateViewWithMatchParentParams. The view holder then finds the inner view again by that
 * id. onBindViewHolder casts the holder and the model, styles the outer item view first and then
 * applies the model to the inner view.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.TileletMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.molecules.TileletMoleculeView

/**
 * Tilelet Molecule Delegate Adapter
 */
open class TileletMoleculeDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(
    isList
) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Matching ignores case; a null molecule makes the safe call yield null, and null.equals
        // with a non-null argument is false, so such entries are not claimed.
        return items[position].molecule?.moleculeName.equals("tilelet", ignoreCase = true)
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val vh = holder as HeadlineBodyCaretBackgroundMoleculeViewHolder
        // Every entry named "tilelet" must carry a TileletMoleculeModel, or this cast throws
        // ClassCastException.
        val currentObject = items[position].molecule as TileletMoleculeModel
        applyItemLevelStyling(context, items[position], vh.itemView)
        vh.tileletMoleculeView.applyStyle(currentObject)
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        val tileletMoleculeView = TileletMoleculeView(context).apply {
            id = R.id.tilelet_molecule_adapter_delegate
        }
        return HeadlineBodyCaretBackgroundMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, tileletMoleculeView))
    }

    class HeadlineBodyCaretBackgroundMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Resolved by the id set in onCreateViewHolder; findViewById searches the wrapper and all
         * its descendants.
         */
        val tileletMoleculeView: TileletMoleculeView = itemView.findViewById(R.id.tilelet_molecule_adapter_delegate)
    }
}
