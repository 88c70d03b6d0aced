/*
 * Shows "eyebrowHeadlineBody" entries as EyebrowHeadlineBodyMoleculeView rows. The path matches
 * the link variant. ViewHelper builds the view by name with no validator, and a fixed id marks it
 * before it is wrapped with wrap-content params. Binding applies container styling from the
 * DelegateModel, then the molecule style.
 */
package com.cybemex.hss.myverizon.atomic.views.adapters.delegates

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.EyebrowHeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.molecules.EyebrowHeadlineBodyMoleculeView

class EyebrowHeadlineBodyMoleculeAdapterDelegate constructor(
    isList: Boolean
) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    /**
     * Only the exact name, ignoring case, matches here; "eyebrowHeadlineBodyLink" is a different
     * string and goes to its own delegate. Null molecules yield false.
     */
    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean =
        items[position].molecule?.moleculeName.equals("eyebrowHeadlineBody", true)

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Casts throw ClassCastException on a mismatched holder or model. Payloads are not read,
        // so partial updates redo the whole bind.
        val viewHolder = holder as EyebrowHeadlineBodyMoleculeViewHolder
        val view = items[position].molecule as EyebrowHeadlineBodyMoleculeModel
        val include = items[position]

        val moleculeView: View = viewHolder.itemView
        applyItemLevelStyling(context, include, moleculeView)

        viewHolder.eyebrowHeadlineBodyMoleculeView.applyStyle(view)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The !! turns a null result from ViewHelper into an immediate NullPointerException.
        var eyebrowHeadlineBodyMoleculeView: View = ViewHelper.getView("eyebrowHeadlineBody", context)!!
        eyebrowHeadlineBodyMoleculeView.id = R.id.eyebrow_headline_body_molecule_adapter_delegate
        // The reassignment matters, because the holder must receive the wrapper returned here, not
        // the bare molecule view.
        eyebrowHeadlineBodyMoleculeView = getDelegateViewWithWrapContentParams(context, eyebrowHeadlineBodyMoleculeView)
        return EyebrowHeadlineBodyMoleculeViewHolder(eyebrowHeadlineBodyMoleculeView)
    }

    class EyebrowHeadlineBodyMoleculeViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up by the id assigned before wrapping, and cast to the concrete molecule type.
         */
        val eyebrowHeadlineBodyMoleculeView: EyebrowHeadlineBodyMoleculeView =
            itemView.findViewById(R.id.eyebrow_headline_body_molecule_adapter_delegate) as EyebrowHeadlineBodyMoleculeView
    }
}
