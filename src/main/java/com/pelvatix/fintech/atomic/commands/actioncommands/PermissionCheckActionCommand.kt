/*
 * Checks whether the action's permissions are granted. It then runs either the action's allow
 * follow-up or its deny follow-up through the main activity.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.models.actions.PermissionActionModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.utils.PermissionHelperUtil
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import timber.log.Timber

open class PermissionCheckActionCommand : Command {
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        try {
            // A wrong action type or a failed check is caught below and only logged.
            val action = actionWrapper.action as PermissionActionModel
            val permissionHelper = PermissionHelperUtil.getInstance(null)

            val isPermissionEnabled = permissionHelper.isPermissionEnabled(action.permissionsToCheck, context)
            Timber.tag(TAG).d("isPermissionEnabled $isPermissionEnabled ${action.permissionsToCheck?.contentToString()}")
            // If the chosen follow-up action is null, nothing runs.
            if (isPermissionEnabled){
                action.onPermissionAllowAction?.let {
                    triggerInternalPermissionAction(context,it, TAG, "onPermissionAllowAction")

                }
            }else{
                action.onPermissionDenyAction?.let {
                    triggerInternalPermissionAction(context,it, TAG, "onPermissionDenyAction")
                }
            }
        }catch (e: Exception){
            Timber.tag(TAG).e(e)
        }
    }

    /**
     * This is open so that subclasses can change how the follow-up action is dispatched. The
     * context must be an AtomicMainActivity; otherwise the cast throws, and execute's catch logs
     * it.
     */
    open fun triggerInternalPermissionAction(
        context: Context,
        action: ActionModel,
        tag: String,
        name: String
    ){
        Timber.tag(tag).d("Executing $name ${action.actionType}")
        (context as AtomicMainActivity).executeAction(ActionWrapper(action))
    }
    companion object {
        const val TAG = "PermissionCheckActionCommand"
    }
}
