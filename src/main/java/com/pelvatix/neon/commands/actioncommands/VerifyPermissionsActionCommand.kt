/*
 * Turns the device's current permission state into a code string and uses it to pick which
 * configured actions to run. execute reads a comma-separated permission list from the action's
 * extra parameters and builds one "1" or "0" per entry. It then looks up that code as a key in the
 * same parameters, and executeAction resolves the action names found there through the activity's
 * TemplateViewModel. When no key matches, the action's completionAction runs instead.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import android.os.Parcel
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.models.actions.OpenLocalTemplateActionModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.fintech.atomic.utils.PermissionHelperUtil
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.neon.utils.injectAdditionalClientParams
import com.pelvatix.neon.utils.ForegroundUtils
import timber.log.Timber

class VerifyPermissionsActionCommand: Command {

    private val TAG = "VerifyPermissionsActionCommand"

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        val action = actionWrapper.action
        // A missing extraParameters map or a missing "permissions" entry gives an empty list, so
        // no digits are appended.
        val permissionsString = action?.extraParameters?.get("permissions")?.split(",") ?: emptyList()
        val permissionCodeStringBuilder = StringBuilder()

        permissionsString.forEach {
            val trimmed = it.trim()
            // Only the name "accessibility" is checked through ForegroundUtils. Every other
            // trimmed name goes to PermissionHelperUtil as a one-element array.
            val isPermissionEnabled = if (trimmed == "accessibility") {
                ForegroundUtils.isAccessibilityServiceAvailable()
            } else {
                PermissionHelperUtil.getInstance(context).isPermissionEnabled(arrayOf(trimmed), context)
            }
            // Digits keep the order of the list. For example, "camera, accessibility" with only
            // the camera granted gives "10".
            permissionCodeStringBuilder.append(if (isPermissionEnabled) "1" else "0")
            Timber.tag(TAG).d("it = $trimmed $isPermissionEnabled    $permissionCodeStringBuilder")
        }
        val permissionsResult = permissionCodeStringBuilder.toString()

        // Check if extraParameters contains the permissionsResult and proceed with the action
        val finalAction = action?.extraParameters?.get(permissionsResult)
        Timber.tag(TAG).d("permissionsResult = $permissionsResult finalAction = $finalAction")

        // Any action that isn't an IdSecureActionModel throws here, before either branch runs. Its
        // extraParameters are the ones forwarded to executeAction.
        val localTemplateActionModel = actionWrapper.action as? IdSecureActionModel ?: throw Exception("null action")
        if (!finalAction.isNullOrEmpty()) {
            // "none" is a configured no-op: no action runs, and the spinner is hidden only when
            // the context is a NeonMainActivity.
            if (finalAction == "none") {
                Timber.tag(TAG).d("action is none, not executing any action")
                if (context is NeonMainActivity) {
                    context.hideMainSpinner()
                }
            } else {
                executeAction(finalAction, context, localTemplateActionModel.extraParameters)
            }
        } else {
            Timber.tag(TAG).e("No finalAction found for permissionsResult: $permissionsResult")
            // find the completionAction, if no specific permission found
            val completionAction = action?.completionAction
            // With no matching key and no completionAction, nothing runs beyond the error log.
            if (completionAction != null) {
                Timber.tag(TAG).e("completionAction found for permissionsResult: $permissionsResult")
                completionAction.executeActionOnUiThread(context)
            }
        }
    }

    /**
     * Runs each comma-separated name in the action string as an action from TemplateViewModel's
     * constants map; for example, "a, b" looks up "a" and then "b". Unknown names are logged and
     * skipped. The context must be an AppCompatActivity because the view model is scoped to it, so
     * the activity's existing TemplateViewModel instance is returned.
     */
    fun executeAction(
        _actionString: String,
        context: Context,
        extraParameters: Map<String,String>?
    ): Boolean {
        Timber.tag(TAG).d("runAction actionString = $_actionString")
        val actionsList = _actionString.split(",")
        val viewModel = ViewModelProvider(
            context as AppCompatActivity,
            AtomicBaseActivity.ftAtomicViewModelFactory
        )[TemplateViewModel::class.java]
        var containsAction = false
        actionsList.forEach {
            Timber.tag(TAG).d("it = $it")
            val action = viewModel.getActionsConstantsMap()?.get(it.trim())
            if (action is OpenLocalTemplateActionModel) {
                // Cloning keeps injected client parameters off the model stored in the constants
                // map, so later lookups still get the unmodified template.
                val actionModel = action.cloneViaParcel()
                extraParameters?.let{
                    actionModel.injectAdditionalClientParams(it)
                }
                actionModel.executeActionOnUiThread(context)
                containsAction = true
            } else {
                if (action != null) {
                    containsAction = true
                    action.executeActionOnUiThread(context)
                } else {
                    Timber.tag(TAG).e("Action not found for actionString: $it")
                    containsAction = false
                }
            }
        }
        return containsAction
    }

    /**
     * Copies the model by writing it to a Parcel and reading it back through CREATOR, which gives
     * a new instance with the same parcelled fields.
     */
    fun OpenLocalTemplateActionModel.cloneViaParcel(): OpenLocalTemplateActionModel {
        val parcel = Parcel.obtain()
        this.writeToParcel(parcel, 0)
        // Rewinds to the start; without this, the read would begin after the written data.
        parcel.setDataPosition(0)
        val clonedObject = OpenLocalTemplateActionModel.CREATOR.createFromParcel(parcel)
        parcel.recycle() // Ensure the parcel is recycled to free resources
        return clonedObject
    }
}
