/*
 * Builds and binds StarsMoleculeView rows for items whose molecule is named "stars", in the same
 * select, create and bind cycle as the other delegates. The created view is given an id before
 * wrapping so the holder can locate it. Each bind applies item-level styling to the holder's root
 * before the molecule's own style.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.StarsMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.StarsMoleculeView

class StarsMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The comparison ignores case; a missing molecule or name yields false, so this delegate
        // never claims such items.
        return items[position].molecule?.moleculeName?.equals("stars", ignoreCase = true) ?: false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView("stars", context)!!
        view.id = R.id.star_array_molecule_adapter_delegate
        return StarArrayMoleculeViewHolder(getDelegateViewWithWrapContentParams(context, view))
    }


    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val vHolder = holder as StarArrayMoleculeViewHolder
        // This cast is unchecked: a molecule named "stars" that is not a StarsMoleculeModel throws
        // ClassCastException here.
        val stylingInfoAtom = items[position].molecule  as StarsMoleculeModel
        applyItemLevelStyling(context, items[position], vHolder.itemView)
        vHolder.moleculeView.applyStyle(stylingInfoAtom)
    }

    class StarArrayMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val moleculeView: StarsMoleculeView = itemView.findViewById(R.id.star_array_molecule_adapter_delegate)
    }
}
