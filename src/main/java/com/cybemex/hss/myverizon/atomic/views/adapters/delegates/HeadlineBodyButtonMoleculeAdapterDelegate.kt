/*
 * Renders headlineBodyButton entries as HeadlineBodyButtonMoleculeView rows and, unlike the header
 * delegates, hands a form validator through to the view it builds. The constructor's validator is
 * passed to BaseAdapterDelegate, and the atomicFormValidator read in onCreateViewHolder goes to
 * ViewHelper. Rows get wrap-content layout params, and binding styles the row before the molecule.
 * The class is not open, so it cannot be subclassed.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyButtonMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadlineBodyButtonMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

class HeadlineBodyButtonMoleculeAdapterDelegate(
    isList: Boolean,
    atomicFormValidator: AtomicFormValidator?
) : BaseAdapterDelegate<List<DelegateModel>>(
    isList,
    atomicFormValidator
) {
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Without a safe call after moleculeName, Kotlin's nullable String equals is used. A null
        // name compares unequal to the literal, so this still returns false rather than throwing.
        return items[position]?.molecule?.moleculeName.equals("headlineBodyButton", true)
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val view = holder as HeaderBodyButtonViewHolder
        val atomicModel = items[position]?.molecule as HeadlineBodyButtonMoleculeModel
        applyItemLevelStyling(context, items[position], view.itemView)
        view.view.applyStyle(atomicModel)
    }

    override fun onCreateViewHolder(
        context: Context, items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The validator may be null, as the constructor allows. The id is set before wrapping
        // because the holder finds the molecule view by it.
        val view = ViewHelper.getView("headlineBodyButton", context, atomicFormValidator)!!.also { it.id = R.id.headline_body_button_molecule_adapter_delegate }
        return HeaderBodyButtonViewHolder(getDelegateViewWithWrapContentParams(context, view))
    }

    class HeaderBodyButtonViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val view: HeadlineBodyButtonMoleculeView = itemView.findViewById(R.id.headline_body_button_molecule_adapter_delegate)
    }
}
