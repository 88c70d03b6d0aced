package com.pelvatix.fintech.atomic.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.molecules.FTLeftRightMoleculeModel
import com.pelvatix.fintech.atomic.views.molecules.FTLeftRightMoleculeView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

/**
 * @param [isList] Flag decides if the views are added directly to NestedScrollView or
 * inside a RecyclerView
 *
 * Binds the data to FTLeftRightMoleculeView
 */
open class FTLeftRightMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(
        isList = isList
    ){

    // Hash code of the first child view last built for each position
    private var hashOfView = mutableMapOf<Int, Int>()

    /*
    * Checks if the molecule at the position is an ftLeftRightMolecule molecule
    * */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // A null molecule or molecule name yields false. The case-insensitive match on
        // "ftLeftRightMolecule" must agree with onCreateViewHolder.
        return items[position].molecule?.moleculeName
            ?.equals("ftLeftRightMolecule", ignoreCase = true) == true
    }

    /*
    * Binds styled data to views
    * @param items holds list of all views in the screen
    * @param position is the position of each individual view
    * */

    override fun onBindViewHolder(context : Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The casts throw unless isForViewType matched this position.
        val moleculeVH = holder as MoleculeViewHolder
        val model = items[position].molecule as FTLeftRightMoleculeModel


        val delegateModel = items[position]
        applyItemLevelStyling(context, delegateModel ,moleculeVH.itemView)

        // This skips a rebuild when the holder's first child still has the hash recorded for this
        // position. The cache is keyed by position, not by holder or model, so a changed model at
        // an unchanged position with the same child is not re-styled.
        if (hashOfView[position] != null) {
            val firstChild = moleculeVH.view.getChildAt(0)
            if (firstChild != null && firstChild.hashCode() == hashOfView[position]) {
                return
            }
        }

        // Old children are cleared first so that applyStyle does not add to children left over
        // from an earlier bind.
        moleculeVH.view.removeAllViews()
        moleculeVH.view.applyStyle(model)

        // The hash is recorded only if applyStyle produced at least one child. If it produced
        // none, the next bind always rebuilds.
        val firstChild = moleculeVH.view.getChildAt(0)
        firstChild?.let {
            hashOfView[position] = it.hashCode()
        }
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
    ): RecyclerView.ViewHolder?{
        // The !! throws if getView returns null for "ftLeftRightMolecule".
        val view = ViewHelper.getView("ftLeftRightMolecule", context)!!
        view.id = R.id.ft_left_right_molecule_adapter_delegate
        val v = getDelegateViewWithMatchParentParams(context,view)
        return MoleculeViewHolder(v)
    }

    /**
     * View holder for FTLeftRightMoleculeView
     * @param [itemView] Raw view
     */
    class MoleculeViewHolder
    /**
     * Default constructor
     * @param itemView Raw view
     */
        (itemView: View) : RecyclerView.ViewHolder(itemView) {
        // The id set in onCreateViewHolder must match, or a null reaches a non-null property.
        val view: FTLeftRightMoleculeView =
            itemView.findViewById(R.id.ft_left_right_molecule_adapter_delegate)
    }

}
