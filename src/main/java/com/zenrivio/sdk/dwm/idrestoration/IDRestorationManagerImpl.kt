/*
 * Implements ID restoration enrollment on the asset calls of DwmNetworkClient. enroll wraps the
 * restoration in an IDRestorationAsset inside an AddAssetsRequest with user, subscription and OTP
 * fields, and EnrollCallback reduces the reply to a Boolean. getEnrollment asks for assets in the
 * INSURANCEANDRESTORATION category, and toRestorations turns each returned entry back into an
 * IDRestorationEmail. Results and errors reach the caller only through the supplied Callback.
 */
package com.zenrivio.sdk.dwm.idrestoration

import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.dwm.asset.model.AddAssetsRequest
import com.zenrivio.sdk.dwm.asset.model.Asset
import com.zenrivio.sdk.dwm.asset.model.GetAssetsRequest
import com.zenrivio.sdk.dwm.asset.model.GetAssetsResponseInternal
import com.zenrivio.sdk.dwm.asset.model.response.AssetsResponse
import com.zenrivio.sdk.dwm.asset.model.response.CommonObject
import com.zenrivio.sdk.dwm.asset.model.response.Data
import com.zenrivio.sdk.dwm.exception.Error
import com.zenrivio.sdk.dwm.idrestoration.model.IDRestoration
import com.zenrivio.sdk.dwm.idrestoration.model.IDRestorationAsset
import com.zenrivio.sdk.dwm.idrestoration.model.IDRestorationEmail
import com.zenrivio.sdk.dwm.model.Callback
import com.zenrivio.sdk.dwm.model.Otp
import com.zenrivio.sdk.dwm.network.AbstractNetworkCallback
import com.zenrivio.sdk.dwm.network.DwmNetworkClient
import com.zenrivio.sdk.dwm.storage.StorageKeyProvider
import com.zenrivio.sdk.dwm.utils.RequestHelper

class IDRestorationManagerImpl(private val storage: StorageKeyProvider,private val client: DwmNetworkClient): IDRestorationManager {

    override fun enroll(token:String, userRefId: String, subRefId: String, idRestoration: IDRestoration, otp: Otp, callback: Callback<Boolean>) {
        val request = AddAssetsRequest()
        RequestHelper.applyAgentSource(request,storage)
        request.userRefID = userRefId
        request.subRefID = subRefId
        // Assets must be set before enrollmentType, which is read from them.
        request.assets = toAsset(idRestoration)
        request.enrollmentType = request.assets.assetType
        request.otp = otp.otpCode
        request.transactionKey = otp.transactionKey
        request.assetReference = otp.assetReference

        client.addAssets(token, request, EnrollCallback(callback))
    }

    fun toAsset(restoration: IDRestoration): Asset {
        val asset = IDRestorationAsset()

        // Only email restorations are copied in; any other IDRestoration subtype yields an asset
        // with no entries.
        if (restoration is IDRestorationEmail)
            asset.email.add(restoration)

        return asset
    }

    override fun getEnrollment(token:String, userRefId: String, subRefId: String, callback: Callback<List<IDRestoration>>) {
        val request = GetAssetsRequest()

        RequestHelper.applyAgentSource(request,storage)
        request.run {
            this.userRefID = userRefId
            this.subRefID = subRefId
            this.productCategory = "INSURANCEANDRESTORATION"
        }

        client.getAssets(token, request, object : AbstractNetworkCallback<GetAssetsResponseInternal>() {
            override fun onSuccess(response: GetAssetsResponseInternal) {
                val list = toRestorations(response)
                if (list.isEmpty())  {
                    callback.onSuccess(listOf())
                } else
                    callback.onSuccess(list)
            }

            // This path reports success with an empty list instead of an error.
            override fun notifyFailure() {
                callback.onSuccess(listOf())
            }

            override fun onFailure(error: Error) {
                callback.onFailure(error)
                McLog.e("Error getEnrollment()", error.errorDescription)
            }
        })
    }

    /**
     * Each Data entry gives at most one email, taken from its first email asset. An entry with no
     * email, an empty list or a non-CommonObject element throws, is logged and is skipped, so the
     * result can be shorter than internal.data.
     */
    fun toRestorations(internal: GetAssetsResponseInternal): List<IDRestoration> {
        val restorations = mutableListOf<IDRestoration>()

        for (datum: Data in internal.data) {
            try {
                val asset: CommonObject = datum.assets.email[0] as CommonObject
                // If emailAddress is null, the template gives the text "null" rather than a null
                // value.
                val email = IDRestorationEmail(asset.label, "${asset.emailAddress}")
                email.enrollmentId = datum.enrollmentID
                email.date = datum.date
                restorations.add(email)
            } catch (e: Exception) {
                McLog.e("IDRestorationManager", "error in processStatusResponse ${e.message}")
            }
        }
        return restorations
    }

    class EnrollCallback(private val callback: Callback<Boolean>) : AbstractNetworkCallback<AssetsResponse>() {
        override fun onSuccess(response: AssetsResponse) {
            // Reports true only when data is present and its enrollmentID is non-empty; a reply
            // without data is reported as the shared BAD_RESPONSE error.
            response.data?.run { callback.onSuccess(this.enrollmentID.isNotEmpty()) }
                ?: callback.onFailure(Error.getBadResponse())
        }

        override fun onFailure(error: Error) {
            callback.onFailure(error)
            McLog.e("Error enroll()", error.errorDescription)
        }
    }
}
