/*
 * Asks the product-feature manager for the features of one feature code and reports the result
 * through the event's live data. run() first injects pfManager from the application's activation
 * component, because the lateinit field must be set before the call. It then passes the event's
 * "feature_code" with pfCallback. On success the callback posts a bundle with status "success" and
 * the response; on failure it posts status "failed" with the error code and message.
 */
package com.android.mcafee.activation.productfeature.action

import android.app.Application
import androidx.core.os.bundleOf
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.productfeature.PFCallback
import com.android.mcafee.activation.productfeature.PFManager
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.purchase.data.PFResponse
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

public class ActionProductFeatureWithFeatureCode (application: Application, eventLiveData: EventWithLiveData) :
    AndroidActionASyncWithLiveData(application, eventLiveData) {
    @Inject
    lateinit var pfManager: PFManager

    private val params = eventLiveData.data

    companion object {
        const val SUCCESS = "success"
        const val FAILED = "failed"
    }

    override fun run() {
        super.run()
        (application as ActivationComponentProvider).getActivationComponent().inject(this)
        // If feature_code is missing or is not a String, an empty string is passed rather than
        // failing here.
        pfManager.getProductFeaturesWithFeatureCode(params["feature_code"] as? String ?: "", pfCallback)
    }

    private val pfCallback: PFCallback = object : PFCallback {
        override fun onSuccess(pfResponse: PFResponse) {
            liveData.postValue(bundleOf("status" to SUCCESS,
                "response" to pfResponse))
        }

        override fun onFailed(code: String, message: String) {
            McLog.d("ActionProductFeatureWit", "onSyncFailed()")
            liveData.postValue(
                bundleOf(
                    "status" to FAILED,
                    "error_code" to code,
                    "error_msg" to message
                )
            )
        }
    }
}
