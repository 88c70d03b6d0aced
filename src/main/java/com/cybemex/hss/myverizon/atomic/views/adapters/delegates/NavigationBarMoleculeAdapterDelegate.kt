/*
 * Binds molecules named "navigationBar", with case ignored, into RecyclerView rows that hold a
 * NavigationBarMoleculeView. ViewHelper builds one view per holder, which is given a fixed id and
 * wrapped in match-parent layout params, and the holder keeps a reference found by that id. On
 * each bind, item-level styling from the DelegateModel runs first and the item's
 * NavigationBarMoleculeModel is applied last.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.NavigationBarMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.NavigationBarMoleculeView

open class NavigationBarMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // Yields false when the molecule or its name is null, because the target string is
        // non-null.
        return items[position].molecule?.moleculeName.equals("navigationBar", true)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws if ViewHelper has no view for the name. The id set here is what
        // NavigationBarMoleculeViewHolder looks up.
        val view = ViewHelper.getView("navigationBar", context)!!.apply {
            id = R.id.navigation_bar_molecule_adapter_delegate
        }
        return NavigationBarMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val navigationBarMoleculeViewHolder = holder as NavigationBarMoleculeViewHolder
        // Throws ClassCastException if the molecule is not a NavigationBarMoleculeModel, even when
        // isForViewType matched its name.
        val navigationBarMoleculeModel =
            items[position].molecule as NavigationBarMoleculeModel

        // let only scopes the model as it. The cast above produced a non-null value, so this block
        // always runs.
        navigationBarMoleculeModel.let {
            val delegateModel = items[position]
            navigationBarMoleculeViewHolder.apply {
                applyItemLevelStyling(context, delegateModel, itemView)
                navigationBarMoleculeView.applyStyle(it)
            }
        }
    }

    class NavigationBarMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val navigationBarMoleculeView: NavigationBarMoleculeView =
            itemView.findViewById(R.id.navigation_bar_molecule_adapter_delegate)
    }
}
