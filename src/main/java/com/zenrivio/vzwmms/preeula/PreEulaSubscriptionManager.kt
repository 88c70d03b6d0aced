/*
 * Contract for an asynchronous pre-EULA check that reports a nullable Boolean result.
 */
package com.zenrivio.vzwmms.preeula

import org.json.JSONException

interface PreEulaSubscriptionManager {
  @Throws(JSONException::class)
  fun checkSubscription(onComplete : ((Boolean?) -> Unit))
}
