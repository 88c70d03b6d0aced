/*
 * Binds items named leftRightMolecule to a LeftRightMoleculeView in a RecyclerView.
 * onCreateViewHolder builds the view through ViewHelper and gives it the fixed id that
 * MoleculeViewHolder looks up. onBindViewHolder styles the row, then the model. A position-keyed
 * map, shared by every holder of this delegate, lets a rebind skip rebuilding while the holder
 * still shows the child built for that position.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.LeftRightMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.LeftRightMoleculeView

open class LeftRightMoleculeAdapterDelegate(
    isList: Boolean
) : BaseAdapterDelegate<List<DelegateModel>>(isList = isList) {

    // Remembers the hash of the child view last inflated for each position, to skip rebuilding it
    private var hashOfView = mutableMapOf<Int, Int>()

    /**
     * The match ignores case, and a null molecule or name gives false through the == true
     * comparison.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName
            ?.equals("leftRightMolecule", true) == true

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Only the name is checked in isForViewType, so a matching item whose molecule has another
        // type throws ClassCastException here.
        val model = items[position].molecule as LeftRightMoleculeModel
        val fullModel = items[position]
        (holder as MoleculeViewHolder).let { oldViewHolder ->
            applyItemLevelStyling(
                context,
                fullModel,
                oldViewHolder.itemView
            )
            // A rebuild is skipped only when this position has a recorded hash equal to the
            // holder's current first child's hash. A first bind, or a holder with no child, always
            // rebuilds.
            if (
                hashOfView[position] != null &&
                oldViewHolder.view.getChildAt(0)?.hashCode() == hashOfView[position]
            )
                Unit
            else oldViewHolder.view.apply {
                // Clearing first means the child read below can only be one that applyStyle just
                // added.
                removeAllViews()
                applyStyle(model)
                val childAt = getChildAt(0)
                // If applyStyle adds no child, nothing is stored and the next bind of this
                // position rebuilds again.
                childAt?.let {
                    hashOfView[position] = it.hashCode()
                }
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? = MoleculeViewHolder(
        getDelegateViewWithMatchParentParams(
            context,
            ViewHelper.getView(
                "leftRightMolecule",
                context
            )!!.apply {
                // This id is what MoleculeViewHolder finds through findViewById, which also checks
                // the item view itself.
                id = R.id.left_right_molecule_adapter_delegate
            }
        )
    )

    class MoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: LeftRightMoleculeView = itemView.findViewById(R.id.left_right_molecule_adapter_delegate)
    }
}
