/*
 * Deprecated twin of the container delegate: it claims the same securityRatingWrapperMolecule
 * items and builds its view from the same name. It tags that view with its own wrapper id, expects
 * a SecurityRatingWrapperMoleculeView in the holder and casts the molecule to
 * SecurityRatingWrapperMoleculeModel. Each row is created first, then bound with item-level
 * styling on itemView followed by the molecule's own applyStyle.
 */
package com.pelvatix.neon.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.SecurityRatingWrapperMoleculeModel
import com.pelvatix.neon.views.molecules.SecurityRatingWrapperMoleculeView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

/**
 * Adapter delegate for [SecurityRatingWrapperMoleculeView]
 * Deprecated in favor of [SecurityRatingContainerMoleculeAdapterDelegate]
 */
@Deprecated(message = "See SecurityRatingContainerMoleculeAdapterDelegate")
open class SecurityRatingWrapperMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // A null molecule or a null name gives false. Matching ignores case, and the container
        // delegate returns true for exactly the same items.
        return items[position].molecule?.moleculeName?.equals("securityRatingWrapperMolecule",ignoreCase = true) ?: false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view =
            ViewHelper.getView("securityRatingWrapperMolecule", context)!!
                .apply { id = R.id.security_rating_wrapper_molecule_adapter_delegate }
        return SecurityRatingWrapperMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val tmpHolder = holder as SecurityRatingWrapperMoleculeViewHolder
        // This throws a ClassCastException if the molecule under this name is not a
        // SecurityRatingWrapperMoleculeModel.
        val model = items[position].molecule as SecurityRatingWrapperMoleculeModel
        applyItemLevelStyling(context, items[position], tmpHolder.itemView)
        tmpHolder.view.applyStyle(model)
    }

    class SecurityRatingWrapperMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val view: SecurityRatingWrapperMoleculeView =
            itemView.findViewById<SecurityRatingWrapperMoleculeView>(R.id.security_rating_wrapper_molecule_adapter_delegate)
    }
}
