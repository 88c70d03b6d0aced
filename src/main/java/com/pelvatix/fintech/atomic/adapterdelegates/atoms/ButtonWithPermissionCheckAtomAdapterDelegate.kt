/*
 * Shows a button atom that carries a permission check as a row in a delegate-driven list.
 * isForViewType claims molecules named permissionButton. onCreateViewHolder builds the button
 * through ViewHelper, wraps it at match-parent width and adds a margin below it. onBindViewHolder
 * styles the row wrapper and then passes the model to the button's applyStyle.
 */
package com.pelvatix.fintech.atomic.adapterdelegates.atoms

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvatix.fintech.atomic.models.atoms.ButtonWIthPermissionCheckAtomModel
import com.pelvatix.fintech.atomic.utils.setMargins
import com.pelvatix.fintech.atomic.views.atoms.ButtonWithPermissionCheckAtomView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.adapters.delegates.BaseAdapterDelegate

class ButtonWithPermissionCheckAtomAdapterDelegate(isList: Boolean) :
    BaseAdapterDelegate<List<DelegateModel>>(isList) {

    override fun isForViewType(items: List<DelegateModel>, position: Int): Boolean {
        // The name comparison ignores case, and a null molecule or name gives false.
        return items[position].molecule?.moleculeName?.equals(
            "permissionButton",
            true
        ) == true
    }

    override fun onBindViewHolder(
        context: Context,
        items: List<DelegateModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val vh = holder as ButtonWIthPermissionCheckAtomViewHolder

        // The cast assumes isForViewType chose this delegate for the item; any other model type
        // throws ClassCastException.
        val buttonWIthPermissionCheckAtomModel =
            items[position].molecule as ButtonWIthPermissionCheckAtomModel

        applyItemLevelStyling(context, items[position], vh.itemView)
        vh.button.applyStyle(buttonWIthPermissionCheckAtomModel)

    }

    override fun onCreateViewHolder(
        context: Context,
        items: List<DelegateModel>,
        parent: ViewGroup
    ): RecyclerView.ViewHolder? {
        // getView is asserted non-null, and this id is the one the view holder looks up, so the
        // two must match.
        val view = ViewHelper.getView("permissionButton", context)!!.apply {
            id = R.id.ft_permission_button_adapter_delegate
        }
        val param = getDelegateViewWithMatchParentParams(context, view)
        // Start, top and end margins stay at zero, and only a margin of 2 is added below the
        // wrapped view.
        param.setMargins(0, 0, 0, 2)
        return ButtonWIthPermissionCheckAtomViewHolder(param)
    }


    class ButtonWIthPermissionCheckAtomViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val button: ButtonWithPermissionCheckAtomView =
            itemView.findViewById(R.id.ft_permission_button_adapter_delegate)
    }
}
