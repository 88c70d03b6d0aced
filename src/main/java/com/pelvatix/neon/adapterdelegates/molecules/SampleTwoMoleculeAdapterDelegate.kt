/*
 * Maps sampleTwo items onto SampleTwoMoleculeView rows. It keeps a per-instance map from adapter
 * position to the hash code of the first child view built at that position. onBindViewHolder
 * compares the holder's current first child with that record. It rebuilds the molecule only when
 * the two differ or no record exists, so a holder rebound at the same position keeps its existing
 * children.
 */
package com.pelvatix.neon.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.SampleTwoMoleculeModel
import com.pelvatix.neon.views.molecules.SampleTwoMoleculeView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

/**
 * Adapter delegate for [SampleTwoMoleculeView]
 */
open class SampleTwoMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals("sampleTwo",ignoreCase = true) ?: false
    }

    // Hash code of the child view last bound at each position, to skip rebuilding an unchanged view
    private var hashOfView = mutableMapOf<Int, Int>()
    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view =
            ViewHelper.getView("sampleTwo", context)!!.apply { id = R.id.sampletwo_adapter_delegate }
        return MoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val tmpHolder = holder as MoleculeViewHolder
        val model = items[position].molecule as SampleTwoMoleculeModel
        applyItemLevelStyling(context, items[position], tmpHolder.itemView)
        // Example: the first bind at position 3 finds no entry, builds the view and stores the
        // child's hash. A later bind of that same holder at 3 sees an equal hash and skips
        // restyling, even if the model changed. A recycled holder carrying another child rebuilds.
        if (hashOfView[position] != null) {
            if (tmpHolder.view.getChildAt(0)?.hashCode() != hashOfView[position]) {
                tmpHolder.view.removeAllViews()
                tmpHolder.view.applyStyle(model)
                tmpHolder.view.getChildAt(0)?.hashCode()?.let { hashOfView[position] = it }
            }
        } else {
            tmpHolder.view.removeAllViews()
            tmpHolder.view.applyStyle(model)
            // If applyStyle adds no child, nothing is stored and every bind at that position
            // rebuilds.
            tmpHolder.view.getChildAt(0)?.hashCode()?.let { hashOfView[position] = it }
        }

    }

    class MoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val view: SampleTwoMoleculeView =
            itemView.findViewById<SampleTwoMoleculeView>(R.id.sampletwo_adapter_delegate)
    }
}
