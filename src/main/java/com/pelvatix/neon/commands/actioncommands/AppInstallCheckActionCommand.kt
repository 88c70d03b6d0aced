/*
 * Decides, off the main thread, whether to run an action model's success or failure follow-up,
 * based on whether a named package is installed and on a stored per-app opt-out flag. execute
 * casts the context to the activity, hides its spinner, then on an IO coroutine reads the package
 * name and hands off to openApplicationBottomSheet, which posts the chosen follow-up back to the
 * UI thread. The failure follow-up receives an appInstalled client parameter carrying the install
 * state. Any exception inside the coroutine is logged with code 1011 rather than rethrown.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.neon.Constants
import com.pelvatix.neon.models.actions.NeonActionModel
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.injectAdditionalClientParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.lang.NullArgumentException
import timber.log.Timber

class AppInstallCheckActionCommand : Command {
    private val TAG = AppInstallCheckActionCommand::class.java.simpleName
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // The cast runs before the coroutine, so a context that is not an AtomicBaseActivity
        // throws to the caller instead of reaching the catch below.
        val myContextWrapper = context as AtomicBaseActivity
        myContextWrapper.hideMainSpinner()
        // A new scope is created for each call, so the launched job is not tied to the activity
        // lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A missing or differently typed action becomes NullArgumentException, which the
                // catch below logs.
                val actionModel = actionWrapper.action as? NeonActionModel
                    ?: throw NullArgumentException("action")
                actionModel.appPackageName?.let { appPackageName ->
                    // Check if the app is installed
                    val packageManager = myContextWrapper.packageManager
                    // On Android 11 and later this list covers only packages visible to this app.
                    val installedApps = packageManager.getInstalledPackages(0)
                    val isAppInstalled = installedApps.any { it.packageName == appPackageName }

                    // Some known apps honour a stored "don't show again" preference;
                    // any other package always goes to the failure action
                    val localDataStore = LocalDataStore.getInstance(context)
                    when (appPackageName) {
                        "com.cybemex.ecid" -> {
                            val dontShowBottomSheetAgain =
                                localDataStore.getBoolean(Constants.DONT_SHOW_CALL_FILTER_BOTTOM_SHEET) ?: false
                            openApplicationBottomSheet(
                                myContextWrapper,
                                actionModel,
                                dontShowBottomSheetAgain,
                                "com.cybemex.ecid"
                            )
                        }

                        "com.vcast.mediamanager" -> {
                            val dontShowBottomSheetAgain =
                                localDataStore.getBoolean(Constants.DONT_SHOW_VERIZON_CLOUD_BOTTOM_SHEET)
                                    ?: false
                            openApplicationBottomSheet(
                                myContextWrapper,
                                actionModel,
                                dontShowBottomSheetAgain,
                                "com.vcast.mediamanager"
                            )
                        }

                        else -> {
                            // This isAppInstalled comes from the package list above and is only
                            // logged; the helper performs its own check through DeviceUtils.
                            Timber.tag(TAG).d("App install check for package: $appPackageName, installed: $isAppInstalled")
                            // Passing false means any other package always takes the failure
                            // branch, whatever its install state.
                            openApplicationBottomSheet(myContextWrapper, actionModel, false, appPackageName)
                        }
                    }
                } ?: throw NullArgumentException("appPackageName")
            } catch (e: Exception) {
                Timber.tag(TAG).e(e)
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1011",
                    e.message!!,
                    LoggerUtils.getLocation(TAG, "execution", e),
                    context
                )
            }
        }
    }

    /**
     * Returns Unit when a follow-up was posted and null when the chosen follow-up is absent.
     * Example: installed and opted out runs successAction; installed but not opted out runs
     * failureAction with appInstalled=true; not installed runs failureAction with
     * appInstalled=false.
     */
    private fun openApplicationBottomSheet(
        activity: AtomicBaseActivity,
        action: NeonActionModel,
        dontShowBottomSheetAgain: Boolean = false,
        appPackageName: String? = ""
    ): Unit? {
        // A null package name counts as not installed.
        val isAppInstalled = appPackageName?.let { DeviceUtils.isAppInstalled(appPackageName, activity) } ?: false
        return if (isAppInstalled && dontShowBottomSheetAgain) {
            action.successAction?.let { successAction ->
                activity.runOnUiThread {
                    activity.executeAction(ActionWrapper(successAction))
                }
            }
        } else {
            action.failureAction?.let { appInstallCheckAction ->
                appInstallCheckAction.injectAdditionalClientParams(mutableMapOf("appInstalled" to isAppInstalled))
                // The caller is on an IO thread, so the action is posted to the main thread.
                activity.runOnUiThread {
                    activity.executeAction(ActionWrapper(appInstallCheckAction))
                }
            }
        }
    }
}
