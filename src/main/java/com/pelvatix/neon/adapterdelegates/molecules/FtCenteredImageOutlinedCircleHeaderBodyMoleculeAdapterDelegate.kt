/*
 * Lets a RecyclerView adapter render molecules named "ftCenteredImageOutlinedCircleHeaderBody".
 * The name check picks items, creation inflates the view and gives it a fixed id, and the nested
 * holder finds the view again by that id. Binding casts the item's molecule to its model and
 * styles first the container, then the view. The class is open, so subclasses can reuse or
 * override this flow.
 */
package com.pelvatix.neon.adapterdelegates.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.neon.R
import com.pelvatix.neon.models.molecules.FtCenteredImageOutlinedCircleHeaderBodyMoleculeModel
import com.pelvatix.neon.views.molecules.FtCenteredImageOutlinedCircleHeaderBodyMoleculeView
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

@StabilityInferred(parameters = 1)
open class FtCenteredImageOutlinedCircleHeaderBodyMoleculeAdapterDelegate(
    isList: Boolean
) : BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(
        items: List<DelegateModel>,
        position: Int
    ): Boolean {
        // The Elvis operator turns a null molecule or name into false. Matching ignores case, so
        // "FTCenteredImageOutlinedCircleHeaderBody" also matches.
        return items[position].molecule?.moleculeName?.equals(
            "ftCenteredImageOutlinedCircleHeaderBody",
            ignoreCase = true
        ) ?: false
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Both casts throw ClassCastException if the holder or the molecule's model type does not
        // match this delegate.
        val viewHolder = holder as FtCenteredImageOutlinedCircleHeaderBodyMoleculeViewHolder
        val model = items[position].molecule as FtCenteredImageOutlinedCircleHeaderBodyMoleculeModel
        // Item-level styling is applied to the outer itemView before the model styles the inner
        // view.
        applyItemLevelStyling(context, items[position], viewHolder.itemView)
        viewHolder.view.applyStyle(model)
    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // The view name must stay in step with isForViewType. The !! throws NullPointerException
        // if ViewHelper returns no view.
        val view = ViewHelper.getView(
            "ftCenteredImageOutlinedCircleHeaderBody",
            context
        )!!.apply {
            id = R.id.ft_centered_image_outlined_circle_header_body_adapter_delegate
        }
        return FtCenteredImageOutlinedCircleHeaderBodyMoleculeViewHolder(getDelegateViewWithMatchParentParams(context, view))
    }

    @StabilityInferred(parameters = 0)
    class FtCenteredImageOutlinedCircleHeaderBodyMoleculeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * This is resolved once per holder. findViewById checks itemView itself as well as its
         * children, so it finds the id set during creation either way.
         */
        val view: FtCenteredImageOutlinedCircleHeaderBodyMoleculeView = itemView.findViewById<FtCenteredImageOutlinedCircleHeaderBodyMoleculeView>(
            R.id.ft_centered_image_outlined_circle_header_body_adapter_delegate
        )
    }
}
