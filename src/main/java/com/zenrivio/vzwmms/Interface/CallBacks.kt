/*
 * Provisioning callback contract: success passes subscription data that may be null, and failure
 * passes a code and message that default to empty strings.
 */
package com.zenrivio.vzwmms.Interface

import com.zenrivio.vzwmms.registration.VZSubscriptionData

interface CallBacks {
    interface ProvisionCallback {
        fun onSuccess(provisionResponse: VZSubscriptionData?)
        fun onFailure(code: String = "", message: String = "")
    }
}
