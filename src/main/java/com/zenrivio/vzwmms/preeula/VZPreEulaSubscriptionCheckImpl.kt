/*
 * Runs the pre-EULA check. It builds the request through VZPreEulaCheckRequest and converts it
 * from org.json to a Gson JsonObject for Retrofit. The call is enqueued only when a phone number
 * is present, with the outcome delivered through PreEulaCheckCallback. Without a number it reports
 * false immediately, on the calling thread.
 */
package com.zenrivio.vzwmms.preeula

import android.app.Application
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenrivio.android.debug.McLog
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.vzwmms.providers.VZExternalDataProvider
import com.zenrivio.vzwmms.utils.VZConstants
import org.json.JSONException
import org.json.JSONObject

class VZPreEulaSubscriptionCheckImpl(
  private val mContext: Application, private val mService: PreEulaISPCAPIServices,
  private val mVZExternalDataProvider: VZExternalDataProvider, private val mPartnerAppStateManager: PartnerAppStateManager
) :
  PreEulaSubscriptionManager {

  private fun buildRequestJson(): JsonObject {
    val jsonRequest = VZPreEulaCheckRequest()
    val requestObject: JSONObject = jsonRequest.preEulaCheckRequest(
        mContext, mPartnerAppStateManager, mVZExternalDataProvider
    )
    // The request builder returns an org.json object while the Retrofit interface takes a Gson
    // JsonObject, so the body is round-tripped through its string form.
    return JsonParser().parse(requestObject.toString()) as JsonObject
  }


  @Throws(JSONException::class)
  override fun checkSubscription(onComplete : ((Boolean?) -> Unit)) {
    val requestJson = buildRequestJson()

    // get returns null for a missing key, so this branch runs only when VZPreEulaCheckRequest
    // added an encrypted number.
    if (requestJson.get(VZConstants.PHONE_NUMBER) != null) {
      val call = mService.checkVerizonSubscriptionStatus(requestJson)
      call.enqueue(PreEulaCheckCallback(onComplete))
    } else {
      McLog.d(TAG, "Pre Eula check failed as MDN is null")
      onComplete(false)
    }

  }

  companion object {
    private val TAG = "VZPreEulaSubscriptionCheckImpl"

  }
}
