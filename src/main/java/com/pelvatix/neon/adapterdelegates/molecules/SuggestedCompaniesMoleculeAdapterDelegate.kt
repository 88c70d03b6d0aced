/*
 * Lets a delegate-based RecyclerView adapter show items whose molecule is named
 * suggestedCompanies, in any letter case. isForViewType claims the item, onCreateViewHolder builds
 * the view and gives it a fixed id, and onBindViewHolder casts the item's molecule to
 * SuggestedCompaniesMoleculeModel and styles the view with it.
 */
package com.pelvatix.neon.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.SuggestedCompaniesMoleculeModel
import com.pelvatix.neon.views.molecules.SuggestedCompaniesMoleculeView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

class SuggestedCompaniesMoleculeAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    class SuggestedCompaniesMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Looked up by the id set in onCreateViewHolder, since itemView is whatever
         * getDelegateViewWithMatchParentParams returns.
         */
        val view: SuggestedCompaniesMoleculeView = itemView.findViewById<SuggestedCompaniesMoleculeView>(R.id.suggested_companies_adapter_delegate)
    }

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName?.equals("suggestedCompanies", ignoreCase = true) == true

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val moleculeHolder = holder as SuggestedCompaniesMoleculeViewHolder
        val model = items[position].molecule as SuggestedCompaniesMoleculeModel
        applyItemLevelStyling(context, items[position], moleculeHolder.itemView)
        moleculeHolder.view.applyStyle(model)
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The !! throws NullPointerException if ViewHelper returns no view for this name.
        val view = ViewHelper.getView("suggestedCompanies", context)!!
        view.id = R.id.suggested_companies_adapter_delegate
        return SuggestedCompaniesMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }
}
