/*
 * Asks the user for the permissions listed in a PermissionActionModel and turns the outcome into
 * follow-up actions. On Android 11 and later, storage permission opens the system all-files-access
 * settings screen through the activity's result launcher. Anything else goes through the
 * activity's runtime permission request. Both routes get a listener from getPermissionListner,
 * which maps grant, rationale and repeated-denial callbacks to the model's allow, deny and
 * deny-many actions.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import com.pelvatix.fintech.atomic.models.actions.PermissionActionModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.utils.PermissionHelperUtil
import com.cybemex.hss.myverizon.atomic.views.PermissionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

open class PermissionRequestActionCommand : PermissionCheckActionCommand() {
    /**
     * Fetched once when the command is built and shared by execute and every listener it creates.
     */
    val permissionHelperUtil = PermissionHelperUtil.getInstance(null)

    companion object {
        private const val TAG = "PermissionRequestActionCommand"
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun launchStorageActivityResultLauncher(
        context: Context,
        model: PermissionActionModel
    ) {
        // The first attempt targets this app's own entry through a package URI built from the
        // context. If building or launching it throws, the catch opens the general
        // all-files-access screen with no data, still reporting back through a fresh listener.
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
            val uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri
            (context as AtomicMainActivity).launchStorageActivityResultLauncher(
                intent,
                getPermissionListner(context, model)
            )
        } catch (e: Exception) {
            val intent = Intent()
            intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
            (context as AtomicMainActivity).launchStorageActivityResultLauncher(
                intent,
                getPermissionListner(context, model)
            )
        }
    }

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // Any failure here is caught and only logged, and no allow or deny action runs then; this
        // includes an action that is not a PermissionActionModel or a context that is not an
        // AtomicMainActivity.
        try {
            val baseModel: Any? = actionWrapper.action
            val model = baseModel as PermissionActionModel
            /**
             * setting listener to actionable permission level
             */
            PermissionHelper(context as AtomicMainActivity).setListener(
                getPermissionListner(context, model)
            )

            /**
             * storage permission on Android 11+ goes through the all-files-access settings screen,
             * everything else through the runtime permission request
             */

            if (permissionHelperUtil.isStoragePermission(model.permissionsToCheck) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                launchStorageActivityResultLauncher(context, model)
            } else {
                // Each getPermissionListner call makes a new object, so this listener is separate
                // from the one set on PermissionHelper above.
                context.requestPermissions(
                    getPermissionListner(context, model),
                    permissionHelperUtil.buildPermissionsArray(model.permissionsToCheck),
                    206
                )
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e)
        }
    }

    fun getPermissionListner(
        context: Context,
        model: PermissionActionModel? = null
    ):
            PermissionHelper.PermissionsListener {
        // With a null model, only logging and the background denied-once flags happen, because
        // every follow-up action is read through model?.
        return object : PermissionHelper.PermissionsListener {
            override fun onShowPermissionRationale(
                rejectedPerms: List<String>,
                request_code: Int
            ) {
                Timber.tag(TAG).d("onShowPermissionRationale(request_code: $request_code, rejectedPerms: $rejectedPerms)")
                triggerDenyAction(rejectedPerms)
            }

            override fun onPermissionRejectedManyTimes(
                rejectedPerms: List<String>,
                request_code: Int
            ) {
                Timber.tag(TAG).d("onPermissionRejectedManyTimes(request_code: $request_code, rejectedPerms: $rejectedPerms)")
                // A deny-many action replaces the normal deny handling entirely, so this path
                // writes no denied-once flags.
                val actionToTrigger = model?.onPermissionDenyManyAction
                if (actionToTrigger != null) {
                    triggerInternalPermissionAction(
                        context,
                        actionToTrigger,
                        TAG,
                        "onPermissionDenyManyAction"
                    )
                } else {
                    triggerDenyAction(rejectedPerms)
                }
            }

            override fun onPermissionGranted(request_code: Int) {
                Timber.tag(TAG).d("onPermissionGranted(request_code: $request_code)")
                // With no allow action defined, a grant is only logged.
                val actionToTrigger = model?.onPermissionAllowAction
                if (actionToTrigger != null) {
                    triggerInternalPermissionAction(
                        context,
                        actionToTrigger,
                        TAG,
                        "onPermissionAllowAction"
                    )
                }
            }

            private fun triggerDenyAction(rejectedPerms: List<String>) {
                Timber.tag(TAG).d("triggerDenyAction(rejectedPerms: $rejectedPerms)")
                // copy, since the flags are written in the background
                val rejectedPermsClone = rejectedPerms.toMutableList()
                // The launch is not awaited, so the deny action or spinner hiding below can run
                // before the flags are stored.
                CoroutineScope(Dispatchers.IO).launch {
                    rejectedPermsClone.forEach {
                        permissionHelperUtil.setPermissionDeniedOnceFlag(it, context)
                    }
                }

                val actionToTrigger = model?.onPermissionDenyAction
                if (actionToTrigger != null) {
                    triggerInternalPermissionAction(
                        context,
                        actionToTrigger,
                        TAG,
                        "onPermissionDenyAction"
                    )
                } else if (model != null) {
                    if (model.hideSpinnerOnCompletion) {
                        Timber.tag(TAG).d("hideSpinnerOnCompletion true")
                        (context as? AtomicMainActivity)?.hideMainSpinner()
                    }
                }
            }
        }
    }
}
