/*
 * Handles picking a SIM line on an IO coroutine. It shows the main spinner and reads the selected
 * subscriber ID. When the action has dontSendData set, it passes the matching subscriber's data to
 * the completion action. Otherwise it saves the ID under PREF_SUB_ID and runs the completion
 * action. Any exception inside the try is logged with code 1082 and hides the spinner. The context
 * is expected to be a NeonMainActivity.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.Constants
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionOnUiThread
import com.pelvatix.neon.utils.injectPageClientParamMap
import com.pelvatix.neon.utils.serializeToMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@StabilityInferred(parameters = 1)
class SelectSimNumberActionCommand : Command {
    internal val TAG = "SelectSimNumberActionCommand"
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {

            // This cast sits before the try, so a context of another type is not handled by the
            // catch below.
            var neonMainActivity = context as NeonMainActivity
            try {

                neonMainActivity.showMainSpinner()

                val action = actionWrapper.action
                    ?: throw  NullPointerException("action")

                // The request param wins over the action's extraParameters; the text is parsed as
                // an Int, so "2" gives 2 while "abc" or a missing value throws.
                val selectedMdnID = (actionWrapper.requestParams?.get("selectedMdn") as? String
                    ?: action.extraParameters?.get("selectedMdn"))?.toIntOrNull()
                    ?: throw  NullPointerException("selectedMdn")
                if (action.dontSendData) {
                    val subscriber =
                        DeviceUtils.getSubscriberList(neonMainActivity).find { it.subscriberID == selectedMdnID }
                    // The subscriber's fields are serialized into the page client params, and
                    // subscriberID is put last so it overrides any entry of that name.
                    action.completionAction?.injectPageClientParamMap(subscriber.serializeToMap()
                        .toMutableMap().apply {
                            put("subscriberID", selectedMdnID)
                        })
                    action.completionAction?.executeActionOnUiThread(neonMainActivity)
                    // This path returns without writing PREF_SUB_ID to the store.
                    return@launch
                }

                var localDataStore = LocalDataStore.getInstance(neonMainActivity)

                localDataStore.setInt(Constants.PREF_SUB_ID, selectedMdnID)
                action.completionAction?.executeActionOnUiThread(neonMainActivity)
            } catch (e: Exception) {
                LoggerUtils.logNeonError(
                    "ERROR",
                    "1082",
                    e.message!!,
                    LoggerUtils.getLocation(TAG, "execution", e),
                    context
                )
                Timber.tag(TAG).e(e)
                // The spinner is hidden here only on failure; both success paths leave it showing.
                neonMainActivity.hideMainSpinner()
                return@launch
            }
        }
    }
}
