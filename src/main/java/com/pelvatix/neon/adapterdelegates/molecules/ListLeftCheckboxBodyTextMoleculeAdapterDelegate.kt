/*
 * The adapter asks isForViewType about each row. A matching row gets a view that ViewHelper builds
 * from the molecule name; the view is given a fixed id and wrapped in a match-parent container,
 * and the holder finds it again by that id. Binding applies the row's item-level styling to the
 * wrapper first, then the model's styles to the inner view.
 */
package com.pelvatix.neon.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.ListLeftCheckboxBodyTextMoleculeModel
import com.pelvatix.neon.views.molecules.ListLeftCheckboxBodyTextMoleculeView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

/**
 * Claims list rows named "listCheckboxHeadlineBodyTimeStamp" (an alert row with a checkbox, a
 * headline-body block and a time stamp) and binds them to a ListLeftCheckboxBodyTextMoleculeView.
 * The form validator lets the page read which rows are checked.
 */
class ListLeftCheckboxBodyTextMoleculeAdapterDelegate(
    isList: Boolean,
    atomicFormValidator: AtomicFormValidator?
) : BaseAdapterDelegate<List<DelegateModel>>(isList, atomicFormValidator) {

    /**
     * The name is compared ignoring case, so "ListCheckboxHeadlineBodyTimeStamp" also matches. A
     * row with no molecule or no name never matches.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName?.equals(MOLECULE_NAME, ignoreCase = true) == true

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Both casts throw ClassCastException if the holder or the row's molecule is of another
        // type. They depend on isForViewType sending only matching rows here.
        val viewHolder = holder as ListLeftCheckboxBodyTextMoleculeViewHolder
        val model = items[position].molecule as ListLeftCheckboxBodyTextMoleculeModel
        applyItemLevelStyling(context, items[position], viewHolder.itemView)
        viewHolder.view.applyStyle(model)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! throws when ViewHelper cannot build a view for the name. The id lets the holder
        // find this view inside the wrapper.
        val view = ViewHelper.getView(MOLECULE_NAME, context, atomicFormValidator)!!.apply {
            id = R.id.list_left_checkbox_body_text_view_adapter_delegate
        }
        return ListLeftCheckboxBodyTextMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    class ListLeftCheckboxBodyTextMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The lookup uses the id set in onCreateViewHolder, because itemView is the wrapper and
         * not the molecule view.
         */
        val view: ListLeftCheckboxBodyTextMoleculeView =
            itemView.findViewById<ListLeftCheckboxBodyTextMoleculeView>(R.id.list_left_checkbox_body_text_view_adapter_delegate)
    }

    companion object {
        const val MOLECULE_NAME = "listCheckboxHeadlineBodyTimeStamp"
    }
}
