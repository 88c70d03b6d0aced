/*
 * Runs the entitlement check and the provisioning call, each on a new API object fed a
 * UserEnablementRequest built from the config and the caller's values; the result reaches the
 * caller's Callback. Entitlement sends only the user's identifier and params. Provisioning adds
 * the partner customer, plan, optional provision id and access token.
 */
package com.zenrivio.ispsdk.userenablement

import android.content.Context
import com.zenrivio.ispsdk.config.Config
import com.zenrivio.ispsdk.config.IdentifierType
import com.zenrivio.ispsdk.model.Callback
import com.zenrivio.ispsdk.userenablement.model.EntitlementAPI
import com.zenrivio.ispsdk.userenablement.model.EntitlementResponse
import com.zenrivio.ispsdk.userenablement.model.ProvisioningAPI
import com.zenrivio.ispsdk.userenablement.model.ProvisioningResponse
import com.zenrivio.ispsdk.userenablement.model.UserEnablementRequest

/**
 * Checks what the partner entitles a user to, and provisions the subscription of that plan.
 */
class UserEnablementManager(private val context: Context, private val config: Config) {

    fun checkEntitlement(
        dialingCode: Int,
        identifier: String,
        identifierType: IdentifierType,
        params: String?,
        callback: Callback<EntitlementResponse>
    ) {
        // No access token is passed here, so the request carries no Authorization header.
        EntitlementAPI(context, config).execute(
            UserEnablementRequest(config, dialingCode, identifier, identifierType, params), callback)
    }

    fun getProvision(
        partnerCustomerId: String,
        dialingCode: Int,
        identifier: String,
        identifierType: IdentifierType,
        planId: String,
        provisionId: String?,
        params: String?,
        accessToken: String?,
        callback: Callback<ProvisioningResponse>
    ) {
        // A non-empty accessToken becomes a Bearer Authorization header and makes hasAccessToken
        // true; a null or empty one leaves the header out.
        ProvisioningAPI(context, config).execute(
            UserEnablementRequest(config, dialingCode, identifier, identifierType, params, accessToken,
                partnerCustomerId, planId, provisionId), callback)
    }
}
