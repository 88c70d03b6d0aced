/*
 * Builds activation page URLs for three flows and parses the page's JSON reply. Each public URL
 * getter calls buildRegistrationUrl, which keeps only the scheme and authority of the configured
 * registration URL. It adds the path app/<appID>/activate and appends the query map from
 * buildQueryParams. isRegistrationSuccess parses the reply with Gson into RegistrationResponse.
 * Tokens and claims are written to ExternalDataProvider only when both tokens are non-blank.
 */
package com.android.mcafee.activation.registration.webregistration

import android.net.Uri
import com.android.mcafee.activation.initialize.utils.GAInstallReferrerParser
import com.android.mcafee.activation.providers.ConfigProvider
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import org.json.JSONObject
import javax.inject.Inject

class RegistrationManagerImpl @Inject constructor(
    private val mConfigManager: ConfigProvider,
    private val mExternalDataProvider: ExternalDataProvider
) : RegistrationManager {

    companion object {
        const val MIGRATION_FLOW = "mms2m1a"
    }

    /**
     * Later steps overwrite earlier keys. The flow argument comes first, then UTM content, then
     * activation params, then migration values, and feature_code last. So a "flow" key in the
     * activation params replaces the argument, and the migration flow replaces both.
     */
    private fun buildQueryParams(flow: String): Map<String, String> {
        val params = mutableMapOf<String, String>()
        params["flow"] = flow

        //Referrer URI received
        mExternalDataProvider.getGAInstallReferrerDetail()?.let { detail ->
            if (detail.installReferrer.isNotEmpty()) {
                val campaignParser = GAInstallReferrerParser(detail.installReferrer)
                if (!campaignParser.isOrganicInstall()) {
                    val gaUTMContentMap = campaignParser.getUtmContentMap()
                    if (gaUTMContentMap.isNotEmpty()) {
                        McLog.d("registration", "Placing GA UTM ContentMap with size:${gaUTMContentMap.size}")
                        params.putAll(gaUTMContentMap)
                    }
                }
            }
        }

        mExternalDataProvider.initializeActivationParam?.let { data->
            val jsonParams = JSONObject(data.activationParams)
            val jsonKeys: Iterator<String> = jsonParams.keys()
            McLog.d("registration","Placing Activation params to url:$jsonParams")
            while (jsonKeys.hasNext()) {
                val key = jsonKeys.next()
                val value = jsonParams.getString(key)
                params[key] = value
            }
        }

        // The migration flow forces "flow" even when the migrated id is empty. account_id and
        // provision_id are added only for a non-empty id.
        val accountId = if(mExternalDataProvider.getFlow(false) == MIGRATION_FLOW) {
            params["flow"] = MIGRATION_FLOW
            mExternalDataProvider.getMigratedAccountId().takeIf { it.isNotEmpty() }
        } else {
            null
        }

        accountId?.let {
            params["account_id"] = it
            params["provision_id"] = mExternalDataProvider.getProvisionId()
        }

        params["feature_code"] = mExternalDataProvider.getFeatureCode()
        return params
    }

    private fun buildRegistrationUrl(flow: String): String {
        // The configured URL's own path and query are dropped; only its scheme and authority are
        // used.
        val registrationUri = Uri.parse(mConfigManager.getRegistrationUrl())

        val params = buildQueryParams(flow)

        val builder = Uri.Builder()
            .scheme(registrationUri.getScheme())
            .authority(registrationUri.getAuthority())
            .appendPath("app")
            .appendPath(mExternalDataProvider.getAppID())
            .appendPath("activate")

        params.forEach {
            // appendQueryParameter percent-encodes each key and value.
            builder.appendQueryParameter(it.key, it.value.toString())
        }

        return builder.build().toString()
    }

    /**
     * The body is the received URL string read as JSON. The result starts as a failure with empty
     * strings, and its fields are filled in place below.
     */
    private fun parseRegistrationResponse(responseBody: String): RegistrationManager.RegistrationWebResponse {
        val result: RegistrationManager.RegistrationWebResponse = RegistrationManager.RegistrationWebResponse(false, "", "", "")
        try {
            // Malformed JSON makes Gson throw, which the catch turns into errorCode "ACTP".
            val response = Gson().fromJson(responseBody, RegistrationResponse::class.java)

            // The checks run in order, so a reply with both tokens blank reports ACTA, never ACTR.
            if (response.access_token.isBlank()) {
                result.errorMsg = "Access Token is empty"
                result.errorCode = "ACTA"
            } else if (response.refresh_token.isBlank()) {
                result.errorMsg = "Refresh token is empty"
                result.errorCode = "ACTR"

            } else {
                // Tokens and claims are stored only after both token checks pass. aff_id is stored
                // as text through toString.
                mExternalDataProvider.setTokens(response)
                mExternalDataProvider.setAffId(response.token_claims.aff_id.toString())
                mExternalDataProvider.setProvisionId(response.token_claims.provision_id)
                mExternalDataProvider.setGrid(response.token_claims.grid)

                result.isSuccess = true
                result.action = response.act
            }
        } catch (e: Exception) {
            // A null exception message is stored as an empty string.
            result.errorMsg = e.message?:""
            result.errorCode = "ACTP"
            McLog.e("registration", e)
        }
        return result
    }

    override fun getLoginUrl(): String {
        return buildRegistrationUrl("signin")
    }

    override fun getActivationCodeUrl(): String {
        return buildRegistrationUrl("code")
    }

    override fun getCompleteRegistrationUrl(): String {
        return buildRegistrationUrl("signup")
    }

    override fun getRequiredScheme(): String? {
        return mConfigManager.getRegistrationRedirectUrl()
    }

    /**
     * A null url returns a failure with empty code and message, while unparsable input carries
     * "ACTP".
     */
    override fun isRegistrationSuccess(url: String?): RegistrationManager.RegistrationWebResponse {
        var result = RegistrationManager.RegistrationWebResponse(false, "", "", "")
        if (url != null) {
            result = parseRegistrationResponse(url)
        }
        return result

    }
}
