/*
 * Runs the add-asset command in the background and picks the follow-up action to show after a
 * failure, using a failure count kept in LocalDataStore under DWM_ADD_ASSET_FAILURE_COUNT. execute
 * launches runDwmAddAsset on GlobalScope. On failure, reportDwmFailure raises the count through
 * getUnsuccessfulCount and stores it on this instance, then calls checkAssetFailureAction, which
 * reads it. updateName rewrites the assetName input parameter inside a completion action's
 * requested client parameters.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.models.actions.FTNotificationActionModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.Constants
import com.pelvatix.neon.data.InstabugException
import com.pelvatix.neon.models.actions.DWMAddAssetActionModel
import com.pelvatix.neon.utils.InstabugUtils
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.google.gson.JsonObject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class DwmAddAsset : Command {

    /**
     * In-memory copy of the stored failure count; checkAssetFailureAction reads it, so it must be
     * updated before that call.
     */
    internal var unsuccessfulCount = 0

    val number_KEY = "numberKey"
    val name_KEY = "nameKey"
    val transient_KEY = "transient_Key"

    internal val TAG = DwmAddAsset::class.java.name

    val unifiedInfraServicesImpl = UnifiedInfraServicesImpl.getInstance()

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        GlobalScope.launch {
            runDwmAddAsset(context, actionWrapper)
        }
    }

    /**
     * A duplicate entry that has a duplicateEntryAction takes priority over everything else.
     * Otherwise a count above three, e.g. 4, runs unsuccessfullAction and ends the flow, while
     * counts up to 3 run failureAction only.
     */
    internal fun checkAssetFailureAction(
        activity: AtomicMainActivity,
        action: DWMAddAssetActionModel,
        isDuplicateEntry: Boolean
    ) {

        if (isDuplicateEntry) {
            // If duplicateEntryAction is null, a duplicate falls through to the count-based
            // handling below.
            action.duplicateEntryAction?.run {
                actions?.forEach {
                    (it as? FTNotificationActionModel)?.scrollToTop = true
                }
                activity.runOnUiThread { activity.executeAction(ActionWrapper(this)) }

                InstabugUtils.endFlowFailure(
                    "dwm_add_asset_flow",
                    InstabugException("Cannot add duplicate DWM asset.")
                )
                // A handled duplicate skips the generic failure handling below
                return
            }
        }
        if (unsuccessfulCount > 3) {
            action.unsuccessfullAction?.run {
                activity.runOnUiThread { activity.executeAction(ActionWrapper(this)) }
            }

            InstabugUtils.endFlowFailure(
                "dwm_add_asset_flow",
                InstabugException("Error adding DWM asset.")
            )
        } else {
            action.failureAction?.run {
                activity.runOnUiThread { activity.executeAction(ActionWrapper(this)) }
            }
        }
    }


    /**
     * Stores the passed-in count plus one and reads it back, so the result builds on the in-memory
     * value rather than the stored one; e.g. 2 stores and returns 3. On any exception the input is
     * returned unchanged, so that failure is not counted.
     */
    internal suspend fun getUnsuccessfulCount(localDataStore: LocalDataStore, unsuccessfulCount: Int): Int {
        try {
            localDataStore.setInt(Constants.DWM_ADD_ASSET_FAILURE_COUNT, unsuccessfulCount + 1)
            return localDataStore.getInt(Constants.DWM_ADD_ASSET_FAILURE_COUNT)!!
        } catch (e: java.lang.Exception) {
            Timber.e("updateName check here DWM in = $e")
            return unsuccessfulCount
        }
    }

    /**
     * Sets name as assetName in the inputParameters JSON object of each dataForPage entry, and in
     * each model map that already has an assetName key; maps that are not mutable are skipped. Any
     * exception, such as inputParameters not being a JsonObject, is logged and swallowed, and
     * edits made before it stay in place.
     */
    internal fun updateName(completionAction: ActionModel,name : String) {
        try{
            completionAction.actions?.forEach {
                it.requestedClientParametersModel?.list?.filterNotNull()?.forEach {
                    if (it["type"]?.asString=="dataForPage"){
                        val jsonObject = it["inputParameters"] as JsonObject
                        var possibleInputParam =
                            jsonObject["assetAdded"]?.asString
                        val updatedJsonString =
                            jsonObject["assetName"]?.asString
                        jsonObject.remove("assetName")
                        jsonObject.addProperty("assetName",name)
                    }
                it["inputParameters"]
                }
                it.requestedClientParametersModel?.modelList?.filterNotNull()?.forEach {
                    if (it.inputParameters!=null){
                        if (it.inputParameters?.containsKey("assetName") == true){
                            (it.inputParameters as? MutableMap<String?, Any?>)?.put("assetName", name)
                        }
                    }
                }
            }
        }catch (e : Exception){
            Timber.e("updateName check here DWM in = $e")
        }
    }

}
