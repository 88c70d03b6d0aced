/*
 * Builds the JSON body for the pre-EULA check. An affiliate id is added when the provider has one.
 * An encrypted phone number is added, taken from the setup wizard or, failing that and only with
 * phone permission, from the device.
 */
package com.zenrivio.vzwmms.preeula

import android.content.Context
import android.text.TextUtils
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.verizon.foundation.utils.EncryptionUtil
import com.zenrivio.vzwmms.providers.VZExternalDataProvider
import com.zenrivio.vzwmms.utils.PartnerCommonUtils
import com.zenrivio.vzwmms.utils.VZConstants
import com.zenrivio.vzwmms.utils.VZPermissionUtil
import org.json.JSONException
import org.json.JSONObject

class VZPreEulaCheckRequest() {

  private fun encryptValue(aMessage: String, aContext: Context): String {
    return EncryptionUtil.encryptField(aContext, aMessage)
  }

  @Throws(JSONException::class)
  fun preEulaCheckRequest(
    context: Context,
    partnerAppStateManager: PartnerAppStateManager,
    vzExternalDataProvider: VZExternalDataProvider
  ): JSONObject {

    val isPhonePermissionGranted: Boolean =
      VZPermissionUtil.hasPhonePermissionForPreEulaActivation(context)
    val affId = vzExternalDataProvider.defaultAffId
    val requestJSON = JSONObject()

    // TextUtils.isEmpty is true for null as well as for an empty string, so either case omits the
    // key.
    if (!TextUtils.isEmpty(affId)) {
      requestJSON.put(VZConstants.KEY_AFFID, affId)
    }

    var mdn = partnerAppStateManager.setupWizardMdn

    // Fall back to the device number when the setup wizard did not provide one
    if (mdn.isEmpty() && isPhonePermissionGranted) {
      // A null lookup becomes an empty string, which leaves the phone number key out of the
      // request below.
      mdn = PartnerCommonUtils.getMDNFromMockOrAndroid(context) ?: ""
    }

    // When no number is found, the key is absent, and VZPreEulaSubscriptionCheckImpl then reports
    // false without making a network call.
    if (mdn.isNotEmpty()) {
      requestJSON.put(VZConstants.PHONE_NUMBER, encryptValue(mdn, context))
    }

    return requestJSON
  }
}
