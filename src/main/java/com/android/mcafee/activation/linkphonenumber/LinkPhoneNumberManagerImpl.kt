/*
 * Links a phone number to an email through a cloud service and reports the outcome as events. A
 * progress event is published first. Then the number is normalized and sent with fixed settings
 * group, settings key and profile values plus the app ID. The listener either stores the
 * update-success flag and publishes success, or publishes failure.
 */
package com.android.mcafee.activation.linkphonenumber

import com.android.mcafee.activation.linkphonenumber.cloudservice.LinkPhoneNumberService
import com.android.mcafee.activation.linkphonenumber.event.PhoneNumberLinkFailureEvent
import com.android.mcafee.activation.linkphonenumber.event.PhoneNumberLinkProgressEvent
import com.android.mcafee.activation.linkphonenumber.event.PhoneNumberLinkSuccessEvent
import com.android.mcafee.activation.providers.ExternalDataProvider

import javax.inject.Inject

@Deprecated("This class is marked for deletion")
class LinkPhoneNumberManagerImpl @Inject constructor(private val linkPhoneNumberService: LinkPhoneNumberService, private val externalDataProviders: ExternalDataProvider): LinkPhoneNumberManager {

    private val settingsGroup = "DWSSettings"
    private val settingsKey = "pps"
    private val profileKey = "profile"

    override fun linkPhoneNumber(email: String, phoneNumber: String) {
        PhoneNumberLinkProgressEvent().publish()
        // All whitespace and every plus sign are stripped; for example "+1 23 45" becomes "12345".
        val modifiedPhoneNumber = phoneNumber.replace("\\s".toRegex(), "").replace("+", "")
        linkPhoneNumberService.linkPhoneNumber(
            settingsGroup,
            settingsKey,
            modifiedPhoneNumber,
            email,
            externalDataProviders.getAppID(),
            profileKey,
            object : LinkPhoneNumberService.OnPhoneNumberLinkedListener {
                override fun onPhoneNumberLinked(state: Boolean) {
                    if (state) {
                        // The flag is stored before the success event is published, so handlers of
                        // that event can already read it.
                        externalDataProviders.setUpdatePhoneNumberSuccess(true)
                        PhoneNumberLinkSuccessEvent().publish()
                    } else {
                        PhoneNumberLinkFailureEvent().publish()
                    }
                }

            })
    }
}
