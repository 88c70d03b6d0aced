/*
 * Claims entries whose molecule is named "twoButtonView" and renders each with a
 * TwoButtonMoleculeView. onCreateViewHolder gets the view from ViewHelper.getView with this
 * delegate's atomicFormValidator. It assigns a fixed id and wraps the view with
 * getDelegateViewWithMatchParentParams. The holder recovers the view through that id.
 * onBindViewHolder styles the outer item view first and then applies the TwoButtonMoleculeModel to
 * the inner view.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.TwoButtonMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.TwoButtonMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

/**
 * Two Button Molecule View's Adapter Delegate
 */
open class TwoButtonViewMoleculeAdapterDelegate(isList: Boolean, atomicFormValidator: AtomicFormValidator?) : BaseAdapterDelegate<List<DelegateModel>>(
        isList, atomicFormValidator
) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Name comparison ignores case, and entries without a molecule yield false.
        return items[position].molecule?.moleculeName.equals("twoButtonView", ignoreCase = true)
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val vh = holder as TwoButtonViewMoleculeViewHolder
        // Requires a TwoButtonMoleculeModel for every entry named "twoButtonView"; any other type
        // throws ClassCastException.
        val currentObject = items[position].molecule as TwoButtonMoleculeModel
        applyItemLevelStyling(context, items[position], vh.itemView)
        vh.twoButtonMoleculeView.applyStyle(currentObject)
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // Same name as isForViewType; the !! throws NullPointerException if no view is produced
        // for it.
        val twoButtonView = ViewHelper.getView("twoButtonView", context, atomicFormValidator)!!.apply {
            id = R.id.two_button_view_molecule_adapter_delegate
        }
        return TwoButtonViewMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, twoButtonView))
    }

    class TwoButtonViewMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Found by the id set in onCreateViewHolder; a view of another class there fails the typed
         * lookup with ClassCastException.
         */
        val twoButtonMoleculeView: TwoButtonMoleculeView = itemView.findViewById(R.id.two_button_view_molecule_adapter_delegate)
    }
}
