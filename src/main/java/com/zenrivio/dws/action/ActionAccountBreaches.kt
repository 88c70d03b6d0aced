/*
 * Loads the user's assets and breach history and reports one result two ways: a Bundle posted to
 * the action's LiveData and a dashboard event published on the event bus. run injects
 * dependencies, then launches collection of the repository's asset flow in the "Identity" scope.
 * ResponseCollector routes each response to handleSuccess or postFailure. handleSuccess posts an
 * empty result when there are no assets; otherwise it synchronizes breach history and merges it
 * with the assets through AccountBreachDataUtil. Every success path also stores the active breach
 * count in AppStateManager.
 */
package com.zenrivio.dws.action

import android.app.Application
import androidx.core.os.bundleOf
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.dws.dagger.DWSComponentProvider
import com.zenrivio.dws.data.IdentityBreach
import com.zenrivio.dws.data.Status
import com.zenrivio.dws.einstein.EinsteinRepository
import com.zenrivio.dws.einstein.data.APIResponse
import com.zenrivio.dws.einstein.data.AssetResponse
import com.zenrivio.dws.einstein.data.breachhistory.BreachHistoryResponse
import com.zenrivio.dws.event.EventDashBoardDetailFailed
import com.zenrivio.dws.event.EventDashBoardDetailSuccess
import com.zenrivio.dws.util.AccountBreachDataUtil
import com.zenrivio.dws.util.AccountBreachSynchronizer
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ActionAccountBreaches(application: Application, eventWithLiveData: EventWithLiveData) : AndroidActionASyncWithLiveData(application, eventWithLiveData) {

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    @Named("Identity")
    lateinit var coroutineScope: CoroutineScope



    @Inject
    lateinit var einsteinRepository: EinsteinRepository

    /**
     * Posts a FAILURE bundle and publishes EventDashBoardDetailFailed with the same code and
     * message; the stored threat count is left untouched.
     */
    fun postFailure(code: String, message: String) {
        liveData.postValue(
            bundleOf(
                "status" to Status.FAILURE.toString(),
                "error_code" to code,
                "error_msg" to message
            )
        )
        EventDashBoardDetailFailed().run {
            data["error_code"] = code
            data["error_msg"] = message
            publish()
        }
    }

    /**
     * response is a JSON string. The order is: publish the event, store activeBreach as the threat
     * count, then post the SUCCESS bundle. The empty paths pass a default IdentityBreach(), so its
     * initial activeBreach becomes the stored count.
     */
    fun postSuccess(response: String, newBreach: IdentityBreach) {
        EventDashBoardDetailSuccess().apply {
            data["response"] = response
            data["active_breach_count"] = newBreach.activeBreach
            publish()
        }
        appStateManager.setDwsThreatCount(newBreach.activeBreach)

        liveData.postValue(
            bundleOf(
                "status" to Status.SUCCESS.toString(),
                "response" to response
            )
        )
    }

    /**
     * Internal so that ResponseCollector can call it. Null data, null assets or empty assets all
     * post "[]" without fetching breach history.
     */
    internal fun handleSuccess(response: APIResponse<AssetResponse>) {
        if (response.data?.assets.isNullOrEmpty()) {
            postSuccess("[]", IdentityBreach())
            return
        }

        AccountBreachSynchronizer(einsteinRepository).synchronizeBreachHistory(
            object : AccountBreachSynchronizer.AccountBreachListener {
                override fun onSuccess(accountBreachesResponse: BreachHistoryResponse?) {
                    // This is true only when the response and its breachInfo are both non-null and
                    // the list is non-empty; any null in the chain falls through ?: to false.
                    val status = accountBreachesResponse?.breachInfo?.isNullOrEmpty()?.not()?:false
                    if (status) {
                        // The !! assertions depend on the checks above: assets were found
                        // non-empty at the start, and status being true means the response and
                        // breachInfo are non-null. The returned Pair carries the IdentityBreach in
                        // first and the data to serialize in second.
                        val resultBreachInfoList = AccountBreachDataUtil.getBreachInfo(
                            response.data!!.assets,
                            accountBreachesResponse!!.breachInfo
                        )
                        val resultData = resultBreachInfoList.second
                        postSuccess(Gson().toJson(resultData), resultBreachInfoList.first)
                    } else {
                        postSuccess("[]", IdentityBreach())
                    }
                }

                override fun onFailure(
                    errorCode: String,
                    errorMsg: String,
                    accountBreachesResponse: BreachHistoryResponse?
                ) {
                    // On an error, breach info still carried in the response is reported as a
                    // success. Only when none is present is the failure posted.
                    if (accountBreachesResponse != null && accountBreachesResponse.breachInfo.isNullOrEmpty().not()) {
                        val resultBreachInfoList = AccountBreachDataUtil.getBreachInfo(
                            response.data!!.assets,
                            accountBreachesResponse.breachInfo
                        )
                        val resultData = resultBreachInfoList.second
                        postSuccess(Gson().toJson(resultData), resultBreachInfoList.first)
                    } else {
                        postFailure(errorCode, errorMsg)
                    }
                }

                // Only the final result is reported; individual pages are not.
                override fun onPageFetched(
                    accountBreachesResponse: BreachHistoryResponse?,
                    pageReference: String?
                ) {
                    // do nothing
                }
            }
        )
    }





    override fun run() {
        super.run()
        (application as DWSComponentProvider).getDWSComponent().inject(this)

        // stateIn(this) turns the asset flow into a StateFlow shared within this launched
        // coroutine. ResponseCollector receives the same scope so it can cancel it after handling
        // a value. Without that cancel, collect on a StateFlow would suspend forever.
        coroutineScope.launch {
          // The repository keeps no cache, so every call fetches the assets from the server.
          var flow = einsteinRepository.getAsset().stateIn(this);
            flow.collect(ResponseCollector(this@ActionAccountBreaches,this))
        }
    }
}
