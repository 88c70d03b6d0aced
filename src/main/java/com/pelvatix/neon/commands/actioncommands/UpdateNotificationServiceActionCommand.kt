/*
 * Turns a notification-settings tap into a preference save for one named protection service.
 * execute reads "service" and optional "channel" from the action's extra parameters. With no
 * channel it flips the service's notification switch; with a channel it adds or removes that
 * delivery method. Both builders read the cached NeonUser.userPreferences and return a
 * PreferencesTypes with only the matching service's slot filled in by this call, or null for an
 * unknown name. updatePreferences sends it through UnifiedInfraServicesImpl, and
 * UpdateNotificationServiceActionCommandUpdatePreferences2 writes the server's reply back into
 * NeonUser.userPreferences and runs the action's completionAction.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.toGsonJsonObject
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.PreferencesInfo
import com.pelvatix.uafinfra.tpdApis.model.PreferencesModel
import com.pelvatix.uafinfra.tpdApis.model.PreferencesTypes
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.lang.NullArgumentException
import org.json.JSONObject
import timber.log.Timber
import java.util.Locale

/**
 * Holds no per-call state beyond the service singleton, so one instance can serve repeated
 * executions; every input comes from the ActionWrapper or from the shared NeonUser cache.
 */
class UpdateNotificationServiceActionCommand : Command {
    /**
     * Internal rather than private because the helper object below logs under this same tag.
     */
    internal val TAG: String = "UpdateNotificationServiceActionCommand"
    /**
     * Fetched once when the command is constructed and reused for each save request.
     */
    val unifiedInfraServicesImpl = UnifiedInfraServicesImpl.getInstance()

    /**
     * Builds the payload for flipping a service's notification switch. Each branch derives its
     * values from the current cache, so the result is the opposite of what the user had.
     */
    private fun buildPrefTypeForAllowNotification(service: String): PreferencesTypes? {
        // Matching is case-insensitive: "PWM", "Pwm" and "pwm" all hit the first branch, and
        // "SECUREVPN" hits the secureVpn branch because each literal is lowercased with the same
        // root locale.
        val lowercaseService = service.lowercase(Locale.ROOT)
        return when {
            // Both "pwm" and "pim" read and write the pwm preferences; there is no separate pim
            // slot.
            lowercaseService == "pwm".lowercase(Locale.ROOT) || lowercaseService == "pim".lowercase(
                Locale.ROOT
            ) -> {
                // A missing preferences object, notifications block or pwm entry counts as
                // notifications being off here.
                val allowNotification =
                    NeonUser.userPreferences?.notifications?.pwm?.allowNotifications ?: false
                // The new enabled flag is the inverse of the cached one, but a null cached flag
                // yields false, not true. Example: cached true gives false, cached false gives
                // true, cached null gives false.
                val isServiceEnabled =
                    NeonUser.userPreferences?.notifications?.pwm?.allowNotifications == false
                // Turning on (cached false or null) sends the full availableMethods list, so every
                // method becomes selected. Turning off keeps the current selectedMethods. Example:
                // selected ["email"], available ["email","sms"], cached true sends enabled=false
                // with ["email"]; cached false sends enabled=true with ["email","sms"].
                val selectedMethods = if (allowNotification) {
                    NeonUser.userPreferences?.notifications?.pwm?.selectedMethods
                } else {
                    NeonUser.userPreferences?.notifications?.pwm?.availableMethods
                }

                val pwmInfo = PreferencesInfo(
                    isServiceEnabled,
                    selectedMethods = selectedMethods
                )
                // Only pwm is passed by name, so the request concerns this single service.
                PreferencesTypes(pwm = pwmInfo)
            }

            // From here on each branch repeats the pwm logic against its own notifications entry;
            // a change to the toggle rule has to be made in all eight branches.
            lowercaseService.equals("secureVpn".lowercase(Locale.ROOT)) -> {
                val allowNotification =
                    NeonUser.userPreferences?.notifications?.secureVpn?.allowNotifications ?: false
                val isServiceEnabled =
                    NeonUser.userPreferences?.notifications?.secureVpn?.allowNotifications == false
                val selectedMethods = if (allowNotification) {
                    NeonUser.userPreferences?.notifications?.secureVpn?.selectedMethods
                } else {
                    NeonUser.userPreferences?.notifications?.secureVpn?.availableMethods
                }
                val secureVpnInfo = PreferencesInfo(
                    isServiceEnabled,
                    selectedMethods = selectedMethods
                )
                PreferencesTypes(secureVpn = secureVpnInfo)
            }

            lowercaseService.equals("smm".lowercase(Locale.ROOT)) -> {
                val allowNotification =
                    NeonUser.userPreferences?.notifications?.smm?.allowNotifications ?: false
                val isServiceEnabled =
                    NeonUser.userPreferences?.notifications?.smm?.allowNotifications == false
                val selectedMethods = if (allowNotification) {
                    NeonUser.userPreferences?.notifications?.smm?.selectedMethods
                } else {
                    NeonUser.userPreferences?.notifications?.smm?.availableMethods
                }
                val smmInfo = PreferencesInfo(
                    isServiceEnabled,
                    selectedMethods = selectedMethods
                )
                PreferencesTypes(smm = smmInfo)
            }

            lowercaseService.equals("dwm".lowercase(Locale.ROOT)) -> {
                val allowNotification =
                    NeonUser.userPreferences?.notifications?.dwm?.allowNotifications ?: false
                val isServiceEnabled =
                    NeonUser.userPreferences?.notifications?.dwm?.allowNotifications == false
                val selectedMethods = if (allowNotification) {
                    NeonUser.userPreferences?.notifications?.dwm?.selectedMethods
                } else {
                    NeonUser.userPreferences?.notifications?.dwm?.availableMethods
                }
                val dwmInfo = PreferencesInfo(
                    isServiceEnabled,
                    selectedMethods = selectedMethods
                )
                PreferencesTypes(dwm = dwmInfo)
            }

            // The lockedFolder branch follows the same rule: a null entry falls back to
            // availableMethods and sends enabled=false.
            lowercaseService.equals("lockedFolder".lowercase(Locale.ROOT)) -> {
                val allowNotification =
                    NeonUser.userPreferences?.notifications?.lockedFolder?.allowNotifications
                        ?: false
                val isServiceEnabled =
                    NeonUser.userPreferences?.notifications?.lockedFolder?.allowNotifications == false
                val selectedMethods = if (allowNotification) {
                    NeonUser.userPreferences?.notifications?.lockedFolder?.selectedMethods
                } else {
                    NeonUser.userPreferences?.notifications?.lockedFolder?.availableMethods
                }
                val lockedFolderInfo = PreferencesInfo(
                    isServiceEnabled,
                    selectedMethods = selectedMethods
                )
                PreferencesTypes(lockedFolder = lockedFolderInfo)
            }

            lowercaseService.equals("dblr".lowercase(Locale.ROOT)) -> {
                val allowNotification =
                    NeonUser.userPreferences?.notifications?.dblr?.allowNotifications ?: false
                val isServiceEnabled =
                    NeonUser.userPreferences?.notifications?.dblr?.allowNotifications == false
                val selectedMethods = if (allowNotification) {
                    NeonUser.userPreferences?.notifications?.dblr?.selectedMethods
                } else {
                    NeonUser.userPreferences?.notifications?.dblr?.availableMethods
                }
                val dbrInfo = PreferencesInfo(
                    isServiceEnabled,
                    selectedMethods = selectedMethods
                )
                PreferencesTypes(dblr = dbrInfo)
            }

            lowercaseService.equals("malwareScan".lowercase(Locale.ROOT)) -> {
                val allowNotification =
                    NeonUser.userPreferences?.notifications?.malwareScan?.allowNotifications
                        ?: false
                val isServiceEnabled =
                    NeonUser.userPreferences?.notifications?.malwareScan?.allowNotifications == false
                val selectedMethods = if (allowNotification) {
                    NeonUser.userPreferences?.notifications?.malwareScan?.selectedMethods
                } else {
                    NeonUser.userPreferences?.notifications?.malwareScan?.availableMethods
                }
                val malwareScanInfo = PreferencesInfo(
                    isServiceEnabled,
                    selectedMethods = selectedMethods
                )
                PreferencesTypes(malwareScan = malwareScanInfo)
            }

            // The last named service; any name not matched above falls to else and yields null,
            // which execute treats as nothing to save.
            lowercaseService.equals("wifiScan".lowercase(Locale.ROOT)) -> {
                val allowNotification =
                    NeonUser.userPreferences?.notifications?.wifiScan?.allowNotifications ?: false
                val isServiceEnabled =
                    NeonUser.userPreferences?.notifications?.wifiScan?.allowNotifications == false
                val selectedMethods = if (allowNotification) {
                    NeonUser.userPreferences?.notifications?.wifiScan?.selectedMethods
                } else {
                    NeonUser.userPreferences?.notifications?.wifiScan?.availableMethods
                }
                val wifiScanInfo = PreferencesInfo(
                    isServiceEnabled,
                    selectedMethods = selectedMethods
                )
                PreferencesTypes(wifiScan = wifiScanInfo)
            }
            else -> null
        }
    }

    /**
     * Builds the payload for ticking or unticking one delivery method of a service. The enabled
     * flag is recomputed from the resulting method list instead of being flipped.
     */
    private fun buildPrefTypeForSelectedMethods(
        service: String,
        channel: String?,
    ): PreferencesTypes? {
        val lowercaseService = service.lowercase(Locale.ROOT)
        // update selected methods first
        val pref = when {
            // Same case-insensitive matching as the toggle builder, including the pim-to-pwm
            // mapping.
            lowercaseService == "pwm".lowercase(Locale.ROOT) || lowercaseService == "pim".lowercase(
                Locale.ROOT
            ) -> {
                // If the cached selectedMethods is null, let is skipped and the result stays null,
                // so the channel is not added to an empty list and the service is sent as
                // disabled.
                val selectedMethods =
                    NeonUser.userPreferences?.notifications?.pwm?.selectedMethods?.let {
                        updateSelectedMethods(it, channel)
                    }

                // True exactly when the updated list is non-empty, since the second operand also
                // demands a non-empty list. Example: selected ["email"] with channel "email"
                // becomes [], so removing the last method also sends enabled=false.
                val isServiceEnabled = selectedMethods.isNullOrEmpty().not() ||
                        (NeonUser.userPreferences?.notifications?.pwm?.allowNotifications == true &&
                                (NeonUser.userPreferences?.notifications?.pwm?.allowNotifications == true &&
                                        selectedMethods.isNullOrEmpty().not()))

                // The updated list, not the cached one, goes into the request; the cache itself
                // changes only after a successful save.
                val pwmInfo = PreferencesInfo(
                    isServiceEnabled,
                    selectedMethods = selectedMethods
                )
                PreferencesTypes(pwm = pwmInfo)
            }

            // This and the following branches apply the pwm rule to their own entry, so a change
            // to the list or flag logic must be copied to each.
            lowercaseService.equals("secureVpn".lowercase(Locale.ROOT)) -> {
                val selectedMethods =
                    NeonUser.userPreferences?.notifications?.secureVpn?.selectedMethods?.let {
                        updateSelectedMethods(
                            it,
                            channel
                        )
                    }

                val isServiceEnabled = selectedMethods.isNullOrEmpty().not() ||
                        (NeonUser.userPreferences?.notifications?.secureVpn?.allowNotifications == true &&
                                (NeonUser.userPreferences?.notifications?.secureVpn?.allowNotifications == true &&
                                        selectedMethods.isNullOrEmpty().not()))

                val secureVpnInfo = PreferencesInfo(
                    isServiceEnabled,
                    selectedMethods = selectedMethods
                )
                PreferencesTypes(secureVpn = secureVpnInfo)
            }

            lowercaseService.equals("smm".lowercase(Locale.ROOT)) -> {
                val selectedMethods =
                    NeonUser.userPreferences?.notifications?.smm?.selectedMethods?.let {
                        updateSelectedMethods(
                            it,
                            channel
                        )
                    }

                val isServiceEnabled = selectedMethods.isNullOrEmpty().not() ||
                        (NeonUser.userPreferences?.notifications?.smm?.allowNotifications == true &&
                                (NeonUser.userPreferences?.notifications?.smm?.allowNotifications == true &&
                                        selectedMethods.isNullOrEmpty().not()))

                val smmInfo = PreferencesInfo(
                    isServiceEnabled,
                    selectedMethods = selectedMethods
                )
                PreferencesTypes(smm = smmInfo)
            }

            lowercaseService.equals("dwm".lowercase(Locale.ROOT)) -> {
                val selectedMethods =
                    NeonUser.userPreferences?.notifications?.dwm?.selectedMethods?.let {
                        updateSelectedMethods(
                            it,
                            channel
                        )
                    }

                val isServiceEnabled = selectedMethods.isNullOrEmpty().not() ||
                        (NeonUser.userPreferences?.notifications?.dwm?.allowNotifications == true &&
                                (NeonUser.userPreferences?.notifications?.dwm?.allowNotifications == true &&
                                        selectedMethods.isNullOrEmpty().not()))

                val dwmInfo = PreferencesInfo(
                    isServiceEnabled,
                    selectedMethods = selectedMethods
                )
                PreferencesTypes(dwm = dwmInfo)
            }

            lowercaseService.equals("lockedFolder".lowercase(Locale.ROOT)) -> {
                val selectedMethods =
                    NeonUser.userPreferences?.notifications?.lockedFolder?.selectedMethods?.let {
                        updateSelectedMethods(it, channel)
                    }

                val isServiceEnabled = selectedMethods.isNullOrEmpty().not() ||
                        (NeonUser.userPreferences?.notifications?.lockedFolder?.allowNotifications == true &&
                                (NeonUser.userPreferences?.notifications?.lockedFolder?.allowNotifications == true &&
                                        selectedMethods.isNullOrEmpty().not()))

                val lockedFolderInfo = PreferencesInfo(
                    isServiceEnabled,
                    selectedMethods = selectedMethods
                )
                PreferencesTypes(lockedFolder = lockedFolderInfo)
            }

            // The dblr branch writes the dblr slot, although its local variable is named dbrInfo.
            lowercaseService.equals("dblr".lowercase(Locale.ROOT)) -> {
                val selectedMethods =
                    NeonUser.userPreferences?.notifications?.dblr?.selectedMethods?.let {
                        updateSelectedMethods(
                            it,
                            channel
                        )
                    }

                val isServiceEnabled = selectedMethods.isNullOrEmpty().not() ||
                        (NeonUser.userPreferences?.notifications?.dblr?.allowNotifications == true &&
                                (NeonUser.userPreferences?.notifications?.dblr?.allowNotifications == true &&
                                        selectedMethods.isNullOrEmpty().not()))

                val dbrInfo = PreferencesInfo(
                    isServiceEnabled,
                    selectedMethods = selectedMethods
                )
                PreferencesTypes(dblr = dbrInfo)
            }

            lowercaseService.equals("malwareScan".lowercase(Locale.ROOT)) -> {
                val selectedMethods =
                    NeonUser.userPreferences?.notifications?.malwareScan?.selectedMethods?.let {
                        updateSelectedMethods(
                            it,
                            channel
                        )
                    }

                val isServiceEnabled = selectedMethods.isNullOrEmpty().not() ||
                        (NeonUser.userPreferences?.notifications?.malwareScan?.allowNotifications == true &&
                                (NeonUser.userPreferences?.notifications?.malwareScan?.allowNotifications == true &&
                                        selectedMethods.isNullOrEmpty().not()))

                val malwareScanInfo = PreferencesInfo(
                    isServiceEnabled,
                    selectedMethods = selectedMethods
                )
                PreferencesTypes(malwareScan = malwareScanInfo)
            }

            lowercaseService.equals("wifiScan".lowercase(Locale.ROOT)) -> {
                val selectedMethods =
                    NeonUser.userPreferences?.notifications?.wifiScan?.selectedMethods?.let {
                        updateSelectedMethods(
                            it,
                            channel
                        )
                    }

                val isServiceEnabled = selectedMethods.isNullOrEmpty().not() ||
                        (NeonUser.userPreferences?.notifications?.wifiScan?.allowNotifications == true &&
                                (NeonUser.userPreferences?.notifications?.wifiScan?.allowNotifications == true &&
                                        selectedMethods.isNullOrEmpty().not()))

                val wifiScanInfo = PreferencesInfo(
                    isServiceEnabled,
                    selectedMethods = selectedMethods
                )
                PreferencesTypes(wifiScan = wifiScanInfo)
            }
            else -> null
        }

        // Null here means the service name was not recognized; execute then sends no request.
        return pref
    }


    /**
     * Wraps the model for one save and runs the request setup on the IO dispatcher. The outcome is
     * handled in the callback, not returned to the caller.
     */
    private suspend fun updatePreferences(
        preferencesModel: PreferencesModel,
        activity: NeonMainActivity,
        action: ActionModel,
    ) =
        withContext(Dispatchers.IO) {
            // The spinner is shown before the request; both result paths of handleSaveResult hide
            // it again.
            activity.showMainSpinner()
            // Preferences are saved against the shared device id, and the whole PreferencesModel
            // built by execute is the request body.
            unifiedInfraServicesImpl.saveUserPreferences(
                NeonUser.deviceId,
                preferencesModel
            ) { completion ->
                UpdateNotificationServiceActionCommandUpdatePreferences2.handleSaveResult(this@UpdateNotificationServiceActionCommand, activity, action, completion)
            }
        }

    /**
     * Toggles one method in a copied list and leaves the input untouched. Example: ["email","sms"]
     * with "sms" gives ["email"]; with "push" it gives ["email","sms","push"].
     */
    private fun updateSelectedMethods(
        selectedMethods: List<String>,
        methodType: String?,
    ): List<String> {
        // A null or empty method type returns the original list unchanged. execute only reaches
        // this path with a non-empty channel.
        if (methodType.isNullOrEmpty()) {
            return selectedMethods
        }
        // Copying keeps the cached list in NeonUser from changing before the server confirms the
        // save.
        val updatedMethods = selectedMethods.toMutableList()
        // remove drops only the first occurrence, so a list holding a method twice would still
        // contain it once afterwards.
        if (updatedMethods.contains(methodType)) {
            updatedMethods.remove(methodType)
        } else {
            updatedMethods.add(methodType)
        }
        // The returned list may be empty, which the caller treats as the service being disabled.
        return updatedMethods
    }

    /**
     * Returns at once; all work runs in a new coroutine on the IO dispatcher, and failures are
     * only logged, never reported to the caller.
     */
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            // The context must be a NeonMainActivity, because spinner control and the follow-up
            // action go through it.
            val activity = context as NeonMainActivity
            // Any exception inside this block, including a missing action or service, ends the
            // coroutine after logging.
            try {
                // An action with no model cannot be handled, so it is turned into an exception and
                // caught below.
                val model = actionWrapper.action ?: throw NullArgumentException("action")
                val serviceName = model.extraParameters?.get("service")
                // A missing or empty "service" parameter stops here with an error log and no
                // request.
                if (serviceName.isNullOrEmpty()) {
                    throw Exception("Missing service")
                }
                // This reads the same key again, so service equals serviceName and is known to be
                // non-empty from here on.
                val service = model.extraParameters?.get("service")
                // "channel" decides the mode: absent or empty means toggle the whole service,
                // anything else names a method to add or remove.
                val channel = model.extraParameters?.get("channel")

                // Switch mode: the service's notifications are turned on or off.
                if (!service.isNullOrEmpty() && channel.isNullOrEmpty()) {
                    // trigger for toggle enable/disable notification
                    val userPref = buildPrefTypeForAllowNotification(service)
                    // An unrecognized service gives null, and nothing is saved.
                    userPref?.let {
                        val prefs = PreferencesModel(userPref)
                        updatePreferences(prefs, activity, model)
                    }
                    // Returning here keeps the method branch below from running as well.
                    return@launch
                }

                // Method mode: the named channel is toggled in the service's selected list.
                if (!service.isNullOrEmpty() && channel.isNullOrEmpty().not()) {
                    // trigger for toggle select/unselect methods
                    val userPref = buildPrefTypeForSelectedMethods(service, channel)
                    // As above, a null payload for an unknown service skips the save without
                    // logging anything.
                    userPref?.let {
                        val prefs = PreferencesModel(userPref)
                        updatePreferences(prefs, activity, model)
                    }
                }
            } catch (e: Exception) {
                // Both validation errors and failures while building or sending the request end up
                // here, and the user gets no completion action.
                Timber.tag(TAG).e(e)
            }
        }
    }
}

/**
 * Save step of UpdateNotificationServiceActionCommand.updatePreferences.
 */
internal object UpdateNotificationServiceActionCommandUpdatePreferences2 {
    /**
     * Handles the saveUserPreferences result: on success caches the saved preferences and runs the
     * completion action; on error logs it. The spinner is hidden either way.
     */
    fun handleSaveResult(
        command: UpdateNotificationServiceActionCommand,
        activity: NeonMainActivity,
        action: ActionModel,
        completion: ApiCompletion
    ) {
        // Logs the raw completion before branching so both outcomes leave a trace under the
        // command's tag.
        Timber.tag(command.TAG).d("saveUserPreferences $completion")
        // Only Success and Error are handled; any other completion type skips both branches, so
        // the spinner stays up.
        when (completion) {
            is ApiCompletion.Success<*> -> {
                // The spinner is hidden before parsing, so it goes away even if the conversion
                // below throws.
                activity.hideMainSpinner()
                // The server's reply replaces the whole cached preferences object, so later
                // toggles are computed from saved values, not from the request sent. The data is
                // expected to be a JSONObject and is converted to a Gson tree before mapping to
                // PreferencesModel.
                NeonUser.userPreferences =
                    FTModelSupplier.GSON().fromJson(
                        (completion.data as JSONObject).toGsonJsonObject(),
                        PreferencesModel::class.java
                    )
                // Reached only if parsing succeeded; a cast or parse failure throws out of this
                // callback before the completion action runs.
                Timber.tag(command.TAG).d("Preferences updated successfully")
                // The completion action runs on the UI thread because this callback is not
                // guaranteed to arrive there.
                activity.runOnUiThread {
                    activity.executeAction(ActionWrapper(action.completionAction))
                }
            }

            is ApiCompletion.Error<*> -> {
                // The error is passed to the shared error logger with a fixed level and code, a
                // location built from the command's tag and the failing call, and the activity.
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1098",
                    completion.error.toString(),
                    LoggerUtils.getLocation(command.TAG, "saveUserPreferences"),
                    activity
                )
                // The cache is left as it was, so the next toggle is derived from the pre-failure
                // state.
                activity.hideMainSpinner()
                // No completion action runs on failure; the user stays on the current screen with
                // only the spinner removed.
                Timber.tag(command.TAG).e("Failed to update preferences")
            }
        }

    }
}
