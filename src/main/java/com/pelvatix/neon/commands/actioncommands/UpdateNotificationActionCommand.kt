/*
 * Flips the user's marketing-notification preference when a UI action fires, then refreshes the
 * cached preferences from the server reply. execute checks eligibility, shows the main spinner and
 * works out the new value from NeonUser.userPreferences. It then starts updatePreferences on an IO
 * coroutine, which sends the request through UnifiedInfraServicesImpl. The completion callback
 * goes to handlePreferencesResult, which stores the returned model or logs the error. Each branch
 * of that handler hides the spinner that execute showed.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import android.util.Log

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.models.actions.IdSecureActionModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.toGsonJsonObject
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.PreferencesInfo
import com.pelvatix.uafinfra.tpdApis.model.PreferencesModel
import com.pelvatix.uafinfra.tpdApis.model.PreferencesTypes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import timber.log.Timber

class UpdateNotificationActionCommand : Command {
    private val TAG = "UpdateNotificationActionCommand"
    val unifiedInfraServicesImpl = UnifiedInfraServicesImpl.getInstance()

    companion object {
        // On success the response data is cast to JSONObject, converted to a Gson object and
        // parsed into a PreferencesModel. That model replaces NeonUser.userPreferences entirely. A
        // non-JSONObject payload would throw ClassCastException at the cast. Errors are logged
        // under code "1095" with the location "saveUserPreferences".
        private fun handlePreferencesResult(
            updateNotificationActionCommand: UpdateNotificationActionCommand,
            context: NeonMainActivity,
            getUserPreferencesResult: ApiCompletion
        ) {
            Timber.tag(updateNotificationActionCommand.TAG).d("getUserPreferencesResult $getUserPreferencesResult")
            when (getUserPreferencesResult) {
                is ApiCompletion.Success<*> -> {
                    val jsonObject: JSONObject = getUserPreferencesResult.data as JSONObject
                    val userPreferences =
                        FTModelSupplier.GSON().fromJson(jsonObject.toGsonJsonObject(), PreferencesModel::class.java)
                    NeonUser.userPreferences = userPreferences
                    context.hideMainSpinner()
                    Timber.tag(updateNotificationActionCommand.TAG).d("Preferences updated successfully")
                }

                is ApiCompletion.Error<*> -> {
                    LoggerUtils.logNeonError(
                        "ERROR",
                        "1095",
                        getUserPreferencesResult.error.toString(),
                        LoggerUtils.getLocation(updateNotificationActionCommand.TAG, "saveUserPreferences"),
                        context
                    )
                    context.hideMainSpinner()
                    Timber.tag(updateNotificationActionCommand.TAG).e("Failed to update preferences")
                }
            }
        }
    }

    /**
     * The request model fills only the marketing entry of PreferencesTypes, with
     * allowNotifications set to newPrefer.
     */
    private suspend fun updatePreferences(newPrefer: Boolean, context: NeonMainActivity) {
        val preferencesInfo = PreferencesInfo(newPrefer)
        val preferencesTypes = PreferencesTypes(marketing = preferencesInfo)
        val newPreferencesModel = PreferencesModel(preferencesTypes)
        withContext(Dispatchers.IO) {
            unifiedInfraServicesImpl.saveUserPreferences(
                NeonUser.deviceId,
                newPreferencesModel
            ) { result ->
                handlePreferencesResult(this@UpdateNotificationActionCommand, context, result)
            }
        }
    }

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.Main).launch {
            val mainActivity = context as NeonMainActivity
            try {
                // Customers who are not eligible get no spinner and no request, so the action does
                // nothing for them.
                if (NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)) {
                    mainActivity.showMainSpinner()
                    // The action value itself is not read afterwards. This check only makes any
                    // other action type throw, and the catch below then hides the spinner just
                    // shown.
                    val action = actionWrapper.action as? IdSecureActionModel
                        ?: throw NullPointerException("action")

                    val preference = NeonUser.userPreferences
                    // Enable only when marketing notifications are present and currently disallowed
                    val newPrefer = preference?.notifications?.marketing?.allowNotifications == false
                    Log.d("exe", "userPreferences?.notifications?.marketing $newPrefer")

                    // This try/catch covers only the steps up to this launch. After this point the
                    // spinner stays visible until handlePreferencesResult hides it.
                    CoroutineScope(Dispatchers.IO).launch {
                        updatePreferences(newPrefer, mainActivity)
                    }
                }
            } catch (ex: Exception) {
                Timber.tag(TAG).e(ex)
                mainActivity.hideMainSpinner()
            }
        }
    }
}
