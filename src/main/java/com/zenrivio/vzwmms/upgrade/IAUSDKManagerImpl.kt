/*
 * Forwards plan and trade-up requests to the ISPSdk's in-app upsell manager, looked up again on
 * each call, handing the caller's callback straight through and keeping no state of its own.
 */
package com.zenrivio.vzwmms.upgrade

import android.app.Application
import com.zenrivio.ispsdk.ISPSdk
import com.zenrivio.ispsdk.config.IdentifierType
import com.zenrivio.ispsdk.iap.model.PlanResponse
import com.zenrivio.ispsdk.iap.model.TradeupResponse
import com.zenrivio.ispsdk.model.Callback

class IAUSDKManagerImpl(val application: Application, private val ispSdk: ISPSdk) : IAUSDKManager {
    override fun getPlan(
        identifier: String,
        identifierType: IdentifierType,
        dialingCode: Int,
        sourcePlanId: String?,
        params: String?,
        accessToken: String?,
        callback: Callback<PlanResponse>
    ) {
        // Identifier, type, dialing code, source plan and access token pass through unchanged;
        // results arrive only via the callback.
        ispSdk.getInAppUpsellManager().getPlan(
            identifier,
            identifierType,
            dialingCode,
            sourcePlanId,
            null,
            accessToken,
            callback
        )
    }

    override fun tradeUp(
        identifier: String,
        identifierType: IdentifierType,
        dialingCode: Int,
        provisionId: String,
        sourcePlanId: String,
        targetPlanId: String,
        params: String?,
        accessToken: String?,
        callback: Callback<TradeupResponse>
    ) {
        // Both plan ids are Strings, so the compiler cannot catch a swapped order here; swapping
        // them would request the reverse trade-up.
        ispSdk.getInAppUpsellManager().tradeUp(
            identifier,
            identifierType,
            dialingCode,
            provisionId,
            sourcePlanId,
            targetPlanId,
            null,
            accessToken,
            callback
        )
    }
}
