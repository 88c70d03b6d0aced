/*
 * Builds and binds rows for items whose molecule name is headerH1Landing, ignoring case. A new
 * holder gets a HeadersH1LandingPageHeaderMoleculeView from ViewHelper, created with the form
 * validator, tagged with a fixed id and given match-parent params. Each bind styles the row
 * container, then applies the item's model to the molecule view. Every bind restyles the view in
 * full.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadersH1LandingPageHeaderMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadersH1LandingPageHeaderMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

open class HeadersH1LandingPageHeaderMoleculeAdapterDelegate(isList: Boolean, atomicFormValidator: AtomicFormValidator?) : BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        return items[position].molecule?.moleculeName?.equals("headerH1Landing", true) == true
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // This cast succeeds only for holders made by this delegate's onCreateViewHolder. The
        // model cast on the next line succeeds only when the item matched by name really carries
        // this model class. Otherwise a ClassCastException is thrown.
        val viewHolder = holder as HeadersH1LandingPageHeaderMoleculeViewHolder
        val molecule = items[position].molecule as HeadersH1LandingPageHeaderMoleculeModel
        applyItemLevelStyling(context, items[position], viewHolder.itemView)
        viewHolder.moleculeView.applyStyle(molecule)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        val view = ViewHelper.getView("headerH1Landing", context, atomicFormValidator)!!.apply {
            // findViewById also matches the view itself, so the holder finds it by this id whether
            // or not getDelegateViewWithMatchParentParams wraps it in a parent.
            this.id = R.id.headers_h1_landing_page_headers_molecule_adapter_delegate
        }
        return HeadersH1LandingPageHeaderMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class HeadersH1LandingPageHeaderMoleculeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val moleculeView: HeadersH1LandingPageHeaderMoleculeView = view.findViewById(R.id.headers_h1_landing_page_headers_molecule_adapter_delegate)
    }
}
