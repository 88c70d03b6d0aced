/*
 * Turns "ftPushLeftRightMolecule" molecules into RecyclerView rows, and on bind it skips
 * rebuilding a view that already shows what was last built for that position. hashOfView stores,
 * for each adapter position, the hashCode of the view's first child after applyStyle.
 * onBindViewHolder compares the holder's current first child against that value and clears and
 * re-styles only when they differ. onCreateViewHolder passes atomicFormValidator to
 * ViewHelper.getView.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTPushLeftRightMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTPushLeftRightMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class FTPushLeftRightMoleculeAdapterDelegate(isList: Boolean, atomicFromValidator : AtomicFormValidator?):
    BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFromValidator) {

    /**
     * Maps an adapter position to the hashCode of the first child built for it. An entry is
     * written only after a rebuild, and only if the view then has a child.
     */
    private var hashOfView = mutableMapOf<Int, Int>()
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals(
            "ftPushLeftRightMolecule",
            ignoreCase = true
        ) ?: false
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        holder as MoleculeViewHolder
        val model: FTPushLeftRightMoleculeModel = items[position].molecule as FTPushLeftRightMoleculeModel
        applyItemLevelStyling(context, items[position], holder.itemView)
        // With no record for this position, the view is always rebuilt. If applyStyle adds no
        // child, nothing is stored, so the next bind rebuilds again.
        if(hashOfView[position] == null){
            holder.view.removeAllViews()
            holder.view.applyStyle(model)
            holder.view.getChildAt(0)?.hashCode()?.let { hashcode ->
                hashOfView[position] = hashcode
            }
        }else{
            // Example: position 3 was built with a first child whose hash is 42. A holder rebound
            // there that still holds that child is left alone. A recycled holder whose child
            // hashes to 77 is cleared and rebuilt, and position 3 then maps to the new child's
            // hash.
            if(holder.view.getChildAt(0)?.hashCode() != hashOfView[position]){
                holder.view.removeAllViews()
                holder.view.applyStyle(model)
                holder.view.getChildAt(0)?.hashCode()?.let { hashcode ->
                    hashOfView[position] = hashcode
                }
            }
        }

    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView(
            "ftPushLeftRightMolecule",
            context,atomicFormValidator
        )!!
        view.id = R.id.ft_push_left_right_molecule_adapter_delegate
        return MoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class MoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: FTPushLeftRightMoleculeView = itemView.findViewById(R.id.ft_push_left_right_molecule_adapter_delegate)
    }
}
