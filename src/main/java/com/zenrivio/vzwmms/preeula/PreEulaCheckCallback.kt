/*
 * Turns the Retrofit pre-EULA callback into a single nullable Boolean. A network failure gives
 * false, a successful response with a body gives the server's flag, and an empty body or an HTTP
 * error status gives null.
 */
package com.zenrivio.vzwmms.preeula

import com.zenrivio.android.debug.McLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PreEulaCheckCallback(private val onComplete: (Boolean?) -> Unit) : Callback<VZPreEulaCheckResponse> {

  override fun onFailure(call: Call<VZPreEulaCheckResponse>, t: Throwable) {
    McLog.d(TAG, "Pre Eula response failure::" + t.localizedMessage)
    onComplete(false)
  }

  override fun onResponse(call: Call<VZPreEulaCheckResponse>, response: Response<VZPreEulaCheckResponse>) {
    // isSuccessful covers only HTTP status codes 200 through 299.
    if (response.isSuccessful) {
      val body = response.body()
      if (body != null) {
        McLog.d(TAG, "Pre Eula response Success:: $body")
        onComplete(body.isPreEulaNotificationNeeded)
      } else {
        onComplete(null)
      }
    } else {
      McLog.d(TAG, "Pre Eula response ERROR:: " + response.errorBody())
      onComplete(null)
    }

  }

  companion object {
    private val TAG = "VZPreEulaSubscriptionCheckImpl"

  }
}
