package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTImageLabelMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTImageLabelMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

/**
 * @param [isList] Flag decides if the views are added directly to NestedScrollView or
 * inside a RecyclerView
 *
 * Delegate class inflates and binds the FTImageLabelMoleculeView
 */
open class FTImageLabelMoleculeAdapterDelegate(isList: Boolean, atomicFormValidator: AtomicFormValidator?) :
    BaseAdapterDelegate<List<DelegateModel>>(
        isList = isList,
        atomicFormValidator = atomicFormValidator
    ){

    /*
    * Checks if the molecule at the position is an imageLabel molecule
    * */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // A null molecule or molecule name yields false, and the name must equal "imageLabel"
        // ignoring case. This string has to match the one passed to ViewHelper.getView in
        // onCreateViewHolder.
        return items[position].molecule?.moleculeName
            ?.equals("imageLabel", ignoreCase = true) == true
    }

    /*
    * Binds styled data to views
    * @param items holds list of all views in the screen
    * @param position is the position of each individual view
    * */
    override fun onBindViewHolder(context : Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Both casts throw ClassCastException if the holder or molecule is of another type, so
        // binding relies on isForViewType having matched this position.
        val moleculeVH = holder as FTImageLabelMoleculeViewHolder
        val model = items[position].molecule as FTImageLabelMoleculeModel
        val delegateModel = items[position]
        // Item-level styling goes on the outer wrapper view, and the molecule's own style goes on
        // the inner view.
        applyItemLevelStyling(context, delegateModel ,moleculeVH.itemView)
        moleculeVH.moleculeView.applyStyle(model)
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
        // The !! throws if ViewHelper.getView returns null for "imageLabel". Only this delegate
        // passes the form validator on to the created view.
        val view = ViewHelper.getView("imageLabel", context, atomicFormValidator)!!
        // The view holder finds the molecule view by this id, so it must be set before wrapping.
        view.id = R.id.ft_image_label_molecule_adapter_delegate
        val v = getDelegateViewWithWrapContentParams(context,view)
        return FTImageLabelMoleculeViewHolder(v)
    }

    /**
     * FT Image Label Molecule View holder.
     * @param [itemView] Raw view
     */
    class FTImageLabelMoleculeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val moleculeView: FTImageLabelMoleculeView =
            itemView.findViewById(R.id.ft_image_label_molecule_adapter_delegate)
    }

}
