/*
 * Gives modal dialogs shared handling for back presses, close buttons and BACK actions. Each path
 * ends in the one method an implementer must supply, `dismissDialogAllowStateLoss`.
 */
package com.pelvatix.fintech.atomic.ui.dialogs

import androidx.fragment.app.FragmentActivity

import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.utils.FTMolecules
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

interface ModalDialogCallback {

    fun onBackPressed(){
        dismissDialogAllowStateLoss()
    }
    fun dismissDialogAllowStateLoss()
    /**
     * Without a page close action, the dialog dismisses itself. Otherwise the action goes to the
     * activity, and nothing happens if that activity is not an `AtomicBaseActivity`.
     */
    fun handleCloseButton(activity: FragmentActivity?, templateModel: AtomicBaseResponseModel?) {
        if (templateModel?.pageModel?.closeAction == null) {
            dismissDialogAllowStateLoss()
        } else {
            val atomicActivity = activity as? AtomicBaseActivity
            atomicActivity?.executeAction(templateModel?.pageModel?.closeAction, null)
        }
    }
    /**
     * Returns true only when the action itself is BACK, after which it is set to NONE.
     */
    fun handledDialogAction(action: ActionModel?): Boolean{
        if (action != null) {
            if(action.actionType?.uppercase() == FTMolecules.ACTION.BACK.toString()){
                dismissDialogAllowStateLoss()
                // After this reset, the same action no longer matches BACK if it is handled again.
                action.actionType = FTMolecules.ACTION.NONE.toString()
                return true
            }
            // Each BACK child triggers a dismiss. Only the last matching index is removed, and
            // only when `actions` is a `MutableList`.
            var actionIndex = -1
            action.actions?.forEachIndexed {
                index, childAction ->
                if(childAction.actionType?.uppercase() == FTMolecules.ACTION.BACK.toString()) {
                    dismissDialogAllowStateLoss()
                    actionIndex = index
                }
            }
            if(actionIndex >= 0){
                (action.actions as? MutableList<ActionModel>)?.removeAt(actionIndex)
            }
        }
        return false
    }
}
