package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTLabelToggleMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTLabelToggleMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

/**
 * @param [isList] Flag decides if the views are added directly to NestedScrollView or
 * inside a RecyclerView
 *
 * Delegate class which inflates FTLabelToggleMoleculeView.
 */
open class FTLabelToggleMoleculeMoleculeAdapterDelegate(isList: Boolean, atomicFormValidator: AtomicFormValidator?) :
    BaseAdapterDelegate<List<DelegateModel>>(
        isList = isList,
        atomicFormValidator = atomicFormValidator) {

    /*
    * Checks if the molecule at the position is an ftLabelToggle molecule
    * */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // A null molecule or molecule name yields false. The case-insensitive match on
        // "ftLabelToggle" must agree with the name used in onCreateViewHolder.
        return items[position].molecule?.moleculeName
            ?.equals("ftLabelToggle", ignoreCase = true) == true
    }

    /*
    * Binds styled data to views
    * @param items holds list of all views in the screen
    * @param position is the position of each individual view
    * */
    override fun onBindViewHolder(context : Context,items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The casts throw ClassCastException unless isForViewType matched this position.
        val moleculeVH = holder as FTLabelToggleMoleculeViewHolder
        val model = items[position].molecule as FTLabelToggleMoleculeModel
        val delegateModel = items[position]
        applyItemLevelStyling(context, delegateModel ,moleculeVH.itemView)
        moleculeVH.view.applyStyle(model)
    }

    /*
    * Creates a view holder
    * @param items is the data present in each of the views
    * @param parent is the parent view containing all the views
    * */
    override fun onCreateViewHolder(
        context : Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws if getView returns null. The validator given to the constructor is not
        // passed to this view.
        val view = ViewHelper.getView("ftLabelToggle", context)!!
        // FTLabelToggleMoleculeViewHolder finds its view by this id, so the two must stay equal.
        view.id = R.id.ft_label_toggle_molecule_adapter_delegate
        val v = getDelegateViewWithWrapContentParams(context,view)
        return FTLabelToggleMoleculeViewHolder(v)
    }

    /**
     * View holder for FTLabelToggleMoleculeView
     * @param itemView Raw view
     */
    class FTLabelToggleMoleculeViewHolder
    /**
     * Default constructor
     * @param itemView Raw view
     */
    (itemView: View) : RecyclerView.ViewHolder(itemView) {
        // If the id set in onCreateViewHolder differs, findViewById returns null and construction
        // fails.
        val view: FTLabelToggleMoleculeView = itemView.findViewById(R.id.ft_label_toggle_molecule_adapter_delegate)
    }


}
