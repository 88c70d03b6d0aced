package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTLabelAtomModel
import com.pelvatix.fintech.atomic.views.molecules.FTLabelAtomView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

/**
 * @param [isList] Flag decides if the views are added directly to NestedScrollView or
 * inside a RecyclerView
 *
 * Delegate class inflates and binds the data to FTLabelAtom view.
 */
open class FTLabelAtomAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(
        isList = isList
    ){

    /*
    * Checks if the molecule at the position is an ftLabelAtom molecule
    * */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // A null molecule or molecule name yields false. The name "ftLabelAtom" matches ignoring
        // case and must agree with the name used in onCreateViewHolder.
        return items[position].molecule?.moleculeName
            ?.equals("ftLabelAtom", ignoreCase = true) == true
    }
    /*
    * Binds styled data to views
    * @param items holds list of all views in the screen
    * @param position is the position of each individual view
    * */
    override fun onBindViewHolder(context : Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The casts throw if isForViewType did not select this delegate for the position.
        val moleculeVH = holder as FTLabelAtomViewViewHolder
        val model = items[position].molecule as FTLabelAtomModel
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
        // The !! throws if no view is registered for "ftLabelAtom". No form validator is passed
        // here.
        val view = ViewHelper.getView("ftLabelAtom", context)!!
        view.id = R.id.ft_label_atom_adapter_delegate
        // This delegate uses match-parent params, unlike the wrap-content delegates beside it.
        val v = getDelegateViewWithMatchParentParams(context,view)
        return FTLabelAtomViewViewHolder(v)
    }
    /**
     * View holder for FTLabelAtomView
     * @param [itemView] Raw view
     */
    class FTLabelAtomViewViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val view: FTLabelAtomView

        init {
            // The lookup depends on the id set in onCreateViewHolder; a mismatch gives a null into
            // a non-null property.
            view = itemView.findViewById(R.id.ft_label_atom_adapter_delegate)
        }
    }
}
