/*
 * Renders rows whose molecule is named twoLinkView inside a RecyclerView fed by lists of
 * DelegateModel. onCreateViewHolder gets the view from ViewHelper, gives it the delegate id and
 * wraps it, and the holder then finds the inner view again by that id. onBindViewHolder styles the
 * row wrapper from the DelegateModel, then styles the inner view from its TwoLinkMoleculeModel.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.TwoLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.TwoLinkMoleculeView

open class TwoLinkMoleculeAdapterDelegate(isList: Boolean) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    class TwoLinkMoleculeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Found by the id assigned in onCreateViewHolder; if that id were missing, findViewById
         * would return null and assigning it to this non-null property would throw.
         */
        val moleculeView: TwoLinkMoleculeView = view.findViewById(R.id.two_link_molecule_adapter_delegate)
    }

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The match ignores case, so TwoLinkView also matches; a null molecule or null name yields
        // null, and the == true turns that into false.
        return items[position].molecule?.moleculeName?.equals("twoLinkView", true) == true
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder: TwoLinkMoleculeViewHolder = holder as TwoLinkMoleculeViewHolder
        // Throws ClassCastException if a molecule named twoLinkView is not a TwoLinkMoleculeModel.
        val model: TwoLinkMoleculeModel  = items[position].molecule as (TwoLinkMoleculeModel)
        val delegateModel: DelegateModel  = items[position]
        applyItemLevelStyling(context, delegateModel, viewHolder.itemView)
        viewHolder.moleculeView.applyStyle(model)
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        val view: View = ViewHelper.getView("twoLinkView", context)!!.apply { id = R.id.two_link_molecule_adapter_delegate }
        return TwoLinkMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }
}
