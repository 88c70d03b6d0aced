/*
 * Event action that reads an asset public id from the event data and asks the repository to delete
 * that asset. It posts the result on the event's live data in the same bundle form used for
 * adding: status, error code and message on failure, or status and the asset's JSON on success.
 */
package com.zenrivio.dws.action

import android.app.Application
import androidx.core.os.bundleOf
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.google.gson.Gson
import com.zenrivio.dws.dagger.DWSComponentProvider
import com.zenrivio.dws.data.Status
import com.zenrivio.dws.einstein.EinsteinCallback
import com.zenrivio.dws.einstein.EinsteinRepository
import com.zenrivio.dws.einstein.data.Asset
import javax.inject.Inject

/** Removes an asset from the monitored vault by its public id. */
class ActionDeleteAsset(
    application: Application,
    eventWithLiveData: EventWithLiveData
) : AndroidActionASyncWithLiveData(application, eventWithLiveData) {

    private val eventData = eventWithLiveData.data

    @Inject
    lateinit var einsteinRepository: EinsteinRepository

    private val callback = object : EinsteinCallback.AssetCallBack {
        override fun onFailure(code: String?, message: String) {
            liveData.postValue(
                bundleOf(
                    Pair("status", Status.FAILURE.toString()),
                    Pair("error_code", code),
                    Pair("error_msg", message)
                )
            )
        }

        override fun onSuccess(assetResponse: Asset?) {
            liveData.postValue(
                bundleOf(
                    Pair("status", Status.SUCCESS.toString()),
                    Pair("response", Gson().toJson(assetResponse))
                )
            )
        }
    }

    override fun run() {
        // The repository is lateinit and is set only by this injection, so the injection must come
        // before the delete call.
        super.run()
        (application as DWSComponentProvider).dwsComponent.inject(this)
        val assetPublicId = eventData["asset_public_id"] as? String
        // A null, empty or non-string id posts a bare failure status and makes no repository call.
        if (assetPublicId.isNullOrEmpty()) {
            liveData.postValue(bundleOf(Pair("status", Status.FAILURE.toString())))
            return
        }
        // The result arrives later through the callback, not as a return value.
        einsteinRepository.deleteAsset(assetPublicId, callback)
    }
}
