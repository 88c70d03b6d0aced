/*
 * Turns list items whose molecule name is headerWithImage, in any letter case, into
 * HeaderWithImageMoleculeView rows. onCreateViewHolder builds the view through ViewHelper and
 * gives it a fixed id, and the holder finds it by that id. On each bind, item-level styling is
 * applied first. The view's children are then cleared and rebuilt only when hashOfView has no
 * entry for the position, or when the holder's first child has a different hash. hashOfView is
 * shared by every bind this delegate handles.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderWithImageMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.HeaderWithImageMoleculeView

open class HeaderWithImageMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    /**
     * An entry is written only after a rebuild that leaves at least one child. If applyStyle adds
     * no child, the position never gets an entry and is rebuilt on every bind.
     */
    private var hashOfView = mutableMapOf<Int,Int>() // [position, hash of first child view]

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals("headerWithImage", true) == true
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as HeaderWitImgMoleculeViewHolder
        val molecule = items[position].molecule as HeaderWithImageMoleculeModel
        applyItemLevelStyling(context, items[position], viewHolder.itemView)

        // Example: the first bind at position 2 finds no entry, rebuilds and stores the new
        // child's hash H. A later bind of the same holder at position 2 sees H again and skips the
        // rebuild. A holder last used for another position shows a different first child, so it is
        // rebuilt.
        if(hashOfView[position] == null || viewHolder.view.getChildAt(0)?.hashCode() != hashOfView[position]) {
            viewHolder.view.removeAllViews()
            viewHolder.view.applyStyle(molecule)
            viewHolder.view.getChildAt(0)?.let { hashOfView[position] = it.hashCode() }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView("headerWithImage", context, atomicFormValidator)!!.apply {
            this.id = R.id.header_with_image_molecule_adapter_delegate
        }
        return HeaderWitImgMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class HeaderWitImgMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: HeaderWithImageMoleculeView =
            itemView.findViewById(R.id.header_with_image_molecule_adapter_delegate)
    }
}
