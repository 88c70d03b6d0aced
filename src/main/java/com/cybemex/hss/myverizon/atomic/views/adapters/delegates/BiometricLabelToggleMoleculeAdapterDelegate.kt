/*
 * Shows list items whose molecule is named biometricLabelToggle as a
 * BiometricLabelToggleMoleculeView. Unlike delegates that build their views through ViewHelper,
 * onCreateViewHolder calls the view's constructor directly, gives it a fixed id and wraps it with
 * match-parent params. The holder finds the view by that id. Each bind styles the row from the
 * DelegateModel and then restyles the toggle view from its model.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.BiometricLabelToggleMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.molecules.BiometricLabelToggleMoleculeView

class BiometricLabelToggleMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The name match ignores case; a missing molecule or name gives false.
        return items[position].molecule?.moleculeName?.equals("biometricLabelToggle", true) ?: false
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as DelegateViewHolder).let {
            // Throws ClassCastException if the molecule is not a
            // BiometricLabelToggleMoleculeModel.
            val model = items[position].molecule as BiometricLabelToggleMoleculeModel
            val delegateModel = items[position]
            applyItemLevelStyling(context, delegateModel, it.itemView)
            it.biometricsView.applyStyle(model)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        return DelegateViewHolder(getDelegateViewWithMatchParentParams(context, BiometricLabelToggleMoleculeView(context).apply {
            // The holder's findViewById depends on this id.
            id = R.id.molecule_biometric_label_toggle_molecule_view
        }))
    }

    class DelegateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Declared var, but it is only set when the holder is constructed.
         */
        var biometricsView : BiometricLabelToggleMoleculeView = itemView.findViewById(R.id.molecule_biometric_label_toggle_molecule_view)
    }
}
