/*
 * Turns list rows whose molecule is named header into HeaderMoleculeContainerView cells in a
 * RecyclerView. isForViewType picks the rows, and onCreateViewHolder builds the view once per
 * holder. On each bind, onBindViewHolder styles the row wrapper and then the molecule view. The
 * form validator given to the constructor goes both to the base class and to ViewHelper.getView.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderMoleculeContainerModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.HeaderMoleculeContainerView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

/**
 * The page header when it scrolls with the list. Claims rows whose molecule name is "header", ignoring case.
 */
open class HeaderMoleculeContainerAdapterDelegate(isList: Boolean, atomicFormValidator: AtomicFormValidator?) :
    BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // A row with no molecule or no name is not claimed; the == true turns a null result into
        // false.
        return items[position].molecule?.moleculeName?.equals("header", true) == true
    }

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The view holder finds the molecule view by this id.
        val view = ViewHelper.getView("header", context, atomicFormValidator)!!.apply { id = R.id.header_molecule_container_adapter_delegate }
        return ViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    override fun onBindViewHolder(context: Context, items: List<DelegateModel>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as ViewHolder
        // Throws ClassCastException if a claimed row holds a molecule of another model type.
        val moleculeModel = items[position].molecule as HeaderMoleculeContainerModel
        applyItemLevelStyling(context, items[position], viewHolder.itemView)
        viewHolder.moleculeView.applyStyle(moleculeModel)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once when the holder is made and reused on every bind.
         */
        val moleculeView = itemView.findViewById<View>(R.id.header_molecule_container_adapter_delegate) as HeaderMoleculeContainerView
    }
}
