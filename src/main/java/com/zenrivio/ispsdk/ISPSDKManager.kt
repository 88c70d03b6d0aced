package com.zenrivio.ispsdk

import android.app.Application
import com.zenrivio.ispsdk.config.Config
import com.zenrivio.ispsdk.iap.model.SubmitUserActionResponse
import com.zenrivio.ispsdk.model.Callback

/**
 * The app's handle on the ISP SDK: starts it with the app's config and passes on the payment
 * actions.
 */
class ISPSDKManager(
    private val application: Application,
    private val config: Config,
    private val sdk: ISPSdk
) {

    fun isInitialize(): Boolean = sdk.isInitialized

    fun initialize(callback: Callback<Boolean>) {
        sdk.initialize(application, config, callback)
    }

    fun submitUserAction(
        accessToken: String,
        dialingCode: Int,
        trigger: PaymentTrigger,
        params: String,
        callback: Callback<SubmitUserActionResponse>
    ) {
        sdk.inAppUpsellManager.submitUserAction(accessToken, dialingCode, trigger, params, callback)
    }
}
