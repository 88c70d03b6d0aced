/*
 * Lets a recycler list show molecules named "cardContainer" in an FTCardContainerMoleculeView. The
 * form validator is passed to both the base delegate and the view inflation. Rows are claimed by
 * name, the view is inflated with a fixed id that the holder later finds, and each bind empties
 * the container before applying the row's model. The class is open, so subclasses can override
 * these steps.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTCardContainerMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTCardContainerMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class FTCardContainerMoleculeAdapterDelegate(
    isList: Boolean,
    atomicFormValidator: AtomicFormValidator?
) : BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Case is ignored, and a null molecule or null name gives false.
        return items[position].molecule?.moleculeName?.equals(
            "cardContainer", ignoreCase = true
        )?: false
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val viewHolder = holder as FTCardContainerMoleculeViewHolder

        val model = items[position].molecule as FTCardContainerMoleculeModel

        applyItemLevelStyling(context, items[position], viewHolder.itemView)

        // Holders are reused across rows, so child views left from an earlier bind are removed
        // first. applyStyle then works on an empty container.
        viewHolder.moleculeView.removeAllViews()

        viewHolder.moleculeView.applyStyle(model)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // Unlike the other delegates, this one passes atomicFormValidator to getView. The value
        // comes from the base class, since the constructor parameter is not a property. A null
        // result still fails through !!.
        val view = ViewHelper.getView("cardContainer",context, atomicFormValidator)!!
        view.id = R.id.container_molecule_adapter_delegate
        return FTCardContainerMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class FTCardContainerMoleculeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * A wrong view type or a missing id at this lookup fails while the holder is being built.
         */
        val moleculeView: FTCardContainerMoleculeView =
            view.findViewById(R.id.container_molecule_adapter_delegate)
    }
}
