package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTLeftRightDynamicLabelActionToggleMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTLeftRightDynamicLabelActionToggleMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

/**
 * @param [isList] Flag decides if the views are added directly to NestedScrollView or
 * inside a RecyclerView
 *
 * Fin Tech Left Right Dynamic Label Action Toggle Molecule Adapter Delegate
 */
open class FTLeftRightDynamicLabelActionToggleMoleculeAdapterDelegate(isList: Boolean, atomicFormValidator: AtomicFormValidator?) :
    BaseAdapterDelegate<List<DelegateModel>>(
        isList = isList,
        atomicFormValidator = atomicFormValidator){

    /*
    * Checks if the molecule at the position is a leftRightDynamicLabelActionToggle molecule
    * */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // A null molecule or molecule name yields false. The name is compared ignoring case and
        // must agree with the one passed to getView.
        return items[position].molecule?.moleculeName
            ?.equals("leftRightDynamicLabelActionToggle", ignoreCase = true) == true
    }

    /*
    * Binds styled data to views
    * @param items holds list of all views in the screen
    * @param position is the position of each individual view
    * */
    override fun onBindViewHolder(context : Context,items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The casts throw if the holder or molecule belongs to another delegate.
        val moleculeVH = holder as MoleculeViewHolder
        val model = items[position].molecule as FTLeftRightDynamicLabelActionToggleMoleculeModel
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
        // The !! throws when no view exists for this name. The validator is not passed on.
        val view = ViewHelper.getView("leftRightDynamicLabelActionToggle", context)!!
        // This id must equal the one MoleculeViewHolder looks up.
        view.id = R.id.ft_left_right_dynamic_label_action_toggle_molecule
        val v = getDelegateViewWithWrapContentParams(context,view)
        return MoleculeViewHolder(v)
    }

    /**
     * View holder for FTLeftRightDynamicLabelActionToggleMoleculeView.
     * @param [itemView] Raw view
     */
    class MoleculeViewHolder
    /**
     * Default constructor.
     */
    (itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Finding the view relies on the id set in onCreateViewHolder, or a null reaches a
        // non-null property.
        val view: FTLeftRightDynamicLabelActionToggleMoleculeView = itemView.findViewById(R.id.ft_left_right_dynamic_label_action_toggle_molecule)
    }
}
