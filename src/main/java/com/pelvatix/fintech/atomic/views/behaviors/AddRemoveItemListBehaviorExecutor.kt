/*
 * Removes one row from the current template's adapter when a remove-molecule action arrives.
 * handleAction compares actionType with FTMolecules.ACTION.ftRemoveMolecule, ignoring case. On a
 * match it takes the template from the weak reference and picks the adapter of a list, stack or
 * collection template. It then removes the row at the index from getPositionFromAction, which
 * reads triggeredActionModel. That field must be set before handleAction runs; otherwise the index
 * is -1.
 */
package com.pelvatix.fintech.atomic.views.behaviors

import android.content.Context

import com.pelvatix.fintech.atomic.models.behaviors.AddRemoveItemListBehaviorModel
import com.pelvatix.fintech.atomic.utils.FTMolecules
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.adapters.AtomicDelegateAdapter
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorConsumer
import com.cybemex.hss.myverizon.atomic.views.templates.CollectionTemplateView
import com.cybemex.hss.myverizon.atomic.views.templates.ListTemplateView
import com.cybemex.hss.myverizon.atomic.views.templates.StackTemplateView
import com.cybemex.hss.myverizon.atomic.views.templates.TemplateDelegate
import com.cybemex.hss.myverizon.atomic.views.templates.ThreeLayerStyleTemplateView

import java.lang.ref.WeakReference

class AddRemoveItemListBehaviorExecutor(
    var model: AddRemoveItemListBehaviorModel? = null,
    context: WeakReference<Context>,
    templateDelegate: WeakReference<TemplateDelegate>
) : FTActionHandlerBehaviorExecutor {

    var context: WeakReference<Context>? = context
    var templateDelegate: WeakReference<TemplateDelegate>? = templateDelegate

    override var triggeredActionModel: BaseModel? = null

    override fun handleAction(
        list: List<BehaviorConsumer>,
        actionType: String,
        position: Int,
        payload: List<BaseModel>?,
    ): Boolean {

        val payloadAction = actionType
        if (payloadAction.equals(FTMolecules.ACTION.ftRemoveMolecule.toString(), true)) {
            val tempDelegate = templateDelegate?.get()
            // Precondition: the referenced delegate is still alive and is a
            // ThreeLayerStyleTemplateView, because this cast is unchecked.
            val templateView = (tempDelegate as ThreeLayerStyleTemplateView<*>)
            if (templateView is ListTemplateView) {
                val adapter = templateView.adapter
                this.removeItem(adapter, getPositionFromAction())
            } else if (templateView is StackTemplateView) {
                val adapter = templateView.adapter
                this.removeItem(adapter, getPositionFromAction())
            } else if (templateView is CollectionTemplateView) {
                val adapter = templateView.adapter
                this.removeItem(adapter, getPositionFromAction())
            }
            // Returns true for every matching action type, even when the template is of none of
            // the three kinds and nothing is removed.
            return true
        } else {
            return false
        }
    }

    /**
     * Removes the entry from the backing list before notifying, so the RecyclerView sees the new
     * item count. An out-of-range index such as -1 makes removeAt throw; the exception is caught
     * and printed, and no notify is sent.
     */
    private fun removeItem(adapter: AtomicDelegateAdapter?, index: Int) {
        adapter?.apply {
            try {
                this.items?.removeAt(index)
                this.notifyItemRemoved(index)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
