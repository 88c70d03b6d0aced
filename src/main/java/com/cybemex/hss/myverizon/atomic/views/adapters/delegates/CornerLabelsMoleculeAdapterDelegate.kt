/*
 * Binds rows whose molecule is named cornerLabels to a CornerLabelsMoleculeView that fills its
 * parent. onCreateViewHolder tags the view with an id that MoleculeViewHolder resolves.
 * onBindViewHolder applies item-level styling on every bind, but rebuilds the molecule's content
 * only when the hash map shows a new child at that position.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.CornerLabelsMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.CornerLabelsMoleculeView

open class CornerLabelsMoleculeAdapterDelegate(isList: Boolean) :
        BaseAdapterDelegate<List<DelegateModel>>(isList) {

    // Hash of the first child view last attached at each position, used to skip rebinding
    private var hashOfView: MutableMap<Int, Int> = mutableMapOf()

    override fun isForViewType(
            items: List<DelegateModel>,
            position: Int
    ): Boolean {
        // The match ignores case; a row with no molecule or no name yields false.
        return items[position].molecule?.moleculeName?.equals("cornerLabels", ignoreCase = true) ?: false
    }

    override fun onCreateViewHolder(
            context: Context,
            items: List<DelegateModel>,
            parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws if the factory returns null for this name; the id set next lets
        // MoleculeViewHolder find the view.
        val cornerMoleculeView = ViewHelper.getView("cornerLabels", context)!!
        cornerMoleculeView.id =
                R.id.corner_labels_molecule_adapter_delegate

        return MoleculeViewHolder(
                getDelegateViewWithMatchParentParams(
                        context,
                        cornerMoleculeView
                )
        )
    }

    override fun onBindViewHolder(
            context: Context,
            items: List<DelegateModel>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: List<Any>
    ) {
        val viewHolder = holder as MoleculeViewHolder
        // Throws ClassCastException if a row named cornerLabels carries another model type.
        val moleculeModel = items[position].molecule as CornerLabelsMoleculeModel
        val delegateModel = items[position]
        viewHolder.apply {
            applyItemLevelStyling(context, delegateModel, itemView)
            // The content is rebuilt only when no hash is recorded for this position, or the
            // recorded hash differs from the current first child's hash. Example: the first bind
            // at position 3 finds no entry, clears the container, applies the model and records
            // the new child's hash H. A later bind at 3 with that same child skips the rebuild,
            // while a different holder at 3 has another child and is rebuilt. If applyStyle adds
            // no child, no hash is recorded and every bind rebuilds.
            if(hashOfView[position] == null || hashOfView[position] != viewHolder.view.moleculeContainer?.getChildAt(0)?.hashCode()) {
                    viewHolder.view.moleculeContainer?.removeAllViews()
                    viewHolder.view.applyStyle(moleculeModel)

                viewHolder.view.moleculeContainer?.getChildAt(0)?.hashCode()?.let { hashOfView[position] = it }
            }
        }
    }

    class MoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: CornerLabelsMoleculeView =
                itemView.findViewById(R.id.corner_labels_molecule_adapter_delegate)
    }
}
