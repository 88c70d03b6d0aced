/*
 * Contract for fetching upgrade plans and trading up to another plan; each call returns nothing
 * and delivers its result through the Callback.
 */
package com.zenrivio.vzwmms.upgrade

import com.zenrivio.ispsdk.config.IdentifierType
import com.zenrivio.ispsdk.iap.model.PlanResponse
import com.zenrivio.ispsdk.iap.model.TradeupResponse
import com.zenrivio.ispsdk.model.Callback

interface IAUSDKManager {
    fun getPlan(
        identifier: String,
        identifierType: IdentifierType,
        dialingCode: Int,
        sourcePlanId: String?,
        params: String?,
        accessToken: String?,
        callback: Callback<PlanResponse>
    )

    /**
     * Unlike getPlan, the provision, source and target plan ids here are non-null.
     */
    fun tradeUp(
        identifier: String,
        identifierType: IdentifierType,
        dialingCode: Int,
        provisionId: String,
        sourcePlanId: String,
        targetPlanId: String,
        params: String?,
        accessToken: String?,
        callback: Callback<TradeupResponse>
    )
}
