/*
 * Shows "imageButton" molecules as RecyclerView rows. isForViewType claims rows by name, and
 * onCreateViewHolder builds the view through ViewHelper with the form validator and wraps it.
 * onBindViewHolder then styles the wrapper and the inner view from the row's model.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ImageButtonMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.ImageButtonMoleculeView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

class ImageButtonMoleculeAdapterDelegate(isList: Boolean, atomicFormValidator: AtomicFormValidator?) :
    BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    override fun onCreateViewHolder(context: Context, items: List<DelegateModel>, parent: ViewGroup): RecyclerView.ViewHolder? {
        // The !! throws a NullPointerException if ViewHelper returns no view for this name, so
        // holder creation fails at once.
        val view = ViewHelper.getView("imageButton", context, atomicFormValidator)!!
        // The holder finds the inner view by this id, so both places must use the same id or the
        // holder's non-null field cannot be set.
        view.id = R.id.image_btn_molecule_adapter_delegate
        val bindingView = getDelegateViewWithWrapContentParams(context, view)
        return MoleculeViewHolder(bindingView)
    }

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        val delegateModel = items[position]
        // The == true turns a missing molecule or name into false, and case is ignored, so
        // "ImageButton" also matches.
        return delegateModel.molecule?.moleculeName?.equals("imageButton", ignoreCase = true) == true
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {

        val viewHolder = holder as MoleculeViewHolder
        // Assumes a row named "imageButton" holds an ImageButtonMoleculeModel; any other model
        // throws ClassCastException.
        val model = items[position].molecule as ImageButtonMoleculeModel
        val delegateModel = items[position]
        applyItemLevelStyling(context, delegateModel, viewHolder.itemView)
        viewHolder.view.applyStyle(model)
    }

    class MoleculeViewHolder// hold the view for later use
    (itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: ImageButtonMoleculeView = itemView.findViewById(R.id.image_btn_molecule_adapter_delegate)

    }
}
