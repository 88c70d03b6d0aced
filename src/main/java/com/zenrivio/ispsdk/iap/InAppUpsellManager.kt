/*
 * Each method builds a fresh API object from the context and config, wraps its arguments in a
 * request body and runs it, with the result going to the caller's callback. getPlan and tradeUp
 * share IAPRequest, getPlan leaving the provision and target plan empty; submitUserAction uses its
 * own body.
 */
package com.zenrivio.ispsdk.iap

import android.content.Context
import com.zenrivio.ispsdk.PaymentTrigger
import com.zenrivio.ispsdk.config.Config
import com.zenrivio.ispsdk.config.IdentifierType
import com.zenrivio.ispsdk.iap.model.IAPRequest
import com.zenrivio.ispsdk.iap.model.PlanAPI
import com.zenrivio.ispsdk.iap.model.PlanResponse
import com.zenrivio.ispsdk.iap.model.SubmitUserActionAPI
import com.zenrivio.ispsdk.iap.model.SubmitUserActionRequest
import com.zenrivio.ispsdk.iap.model.SubmitUserActionResponse
import com.zenrivio.ispsdk.iap.model.TradeupAPI
import com.zenrivio.ispsdk.iap.model.TradeupResponse
import com.zenrivio.ispsdk.model.Callback

/**
 * The partner's in-app catalog: the plans offered, the trade-up to another plan and the user's
 * payment actions.
 */
class InAppUpsellManager(private val context: Context, private val config: Config) {

    fun getPlan(
        identifier: String?,
        identifierType: IdentifierType?,
        dialingCode: Int,
        sourcePlanId: String?,
        params: String?,
        accessToken: String?,
        callback: Callback<PlanResponse>
    ) {
        // provisionId and targetPlanId take their defaults, so they are null in a plan request.
        PlanAPI(context, config).execute(
            IAPRequest(config, identifier, identifierType, dialingCode, sourcePlanId, params, accessToken), callback)
    }

    fun tradeUp(
        identifier: String?,
        identifierType: IdentifierType?,
        dialingCode: Int,
        provisionId: String?,
        sourcePlanId: String?,
        targetPlanId: String?,
        params: String?,
        accessToken: String?,
        callback: Callback<TradeupResponse>
    ) {
        // Arguments are positional and many are nullable Strings, so provisionId must stay before
        // targetPlanId to match the constructor.
        TradeupAPI(context, config).execute(
            IAPRequest(config, identifier, identifierType, dialingCode, sourcePlanId, params, accessToken,
                provisionId, targetPlanId), callback)
    }

    fun submitUserAction(
        accessToken: String,
        dialingCode: Int,
        trigger: PaymentTrigger,
        params: String?,
        callback: Callback<SubmitUserActionResponse>
    ) {
        // Only the trigger's source string goes into the body, not the trigger itself.
        SubmitUserActionAPI(context, config).execute(
            SubmitUserActionRequest(config, accessToken, dialingCode, trigger.source, params), callback)
    }
}
