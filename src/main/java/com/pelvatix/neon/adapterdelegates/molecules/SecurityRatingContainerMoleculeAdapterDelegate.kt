/*
 * Maps items named securityRatingWrapperMolecule onto SecurityRatingContainerMoleculeView rows.
 * This is the same name the deprecated wrapper delegate matches, so both delegates answer true for
 * the same items. Creation builds the view by that name and tags it with the container id, and the
 * holder finds it again by that id. Binding casts the molecule to
 * SecurityRatingContainerMoleculeModel before styling.
 */
package com.pelvatix.neon.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.SecurityRatingContainerMoleculeModel
import com.pelvatix.neon.securityrating.presentation.ui.SecurityRatingContainerMoleculeView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

/**
 * Adapter delegate for [SecurityRatingContainerMoleculeView]
 */
open class SecurityRatingContainerMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals("securityRatingWrapperMolecule",ignoreCase = true) ?: false
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The view is built from the same name as the wrapper delegate's, yet the holder expects a
        // SecurityRatingContainerMoleculeView under this id.
        val view =
            ViewHelper.getView("securityRatingWrapperMolecule", context)!!
                .apply { id = R.id.security_rating_container_molecule_adapter_delegate }
        return SecurityRatingContainerMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val tmpHolder = holder as SecurityRatingContainerMoleculeViewHolder
        // Because isForViewType checks only the name, a molecule of any other class throws a
        // ClassCastException here.
        val model = items[position].molecule as SecurityRatingContainerMoleculeModel
        applyItemLevelStyling(context, items[position], tmpHolder.itemView)
        tmpHolder.view.applyStyle(model)
    }

    class SecurityRatingContainerMoleculeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val view: SecurityRatingContainerMoleculeView =
            itemView.findViewById<SecurityRatingContainerMoleculeView>(R.id.security_rating_container_molecule_adapter_delegate)
    }
}
