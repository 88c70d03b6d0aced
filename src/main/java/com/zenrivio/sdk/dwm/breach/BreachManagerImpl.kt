/*
 * Implements the breach queries and the status update by building a request object, filling its
 * agent source fields from the storage provider, and handing it to the network client with an
 * asynchronous callback. Each network callback turns the raw response into public model objects
 * and passes either a value or an Error to the caller's Callback. Detail responses go through
 * applyDetail and list responses through toBreachesInfo. Both of these turn missing identifiers
 * into a bad-response failure. Nothing is cached here, and each public method issues a new client
 * call.
 */
package com.zenrivio.sdk.dwm.breach

import com.zenrivio.sdk.dwm.breach.model.Breach
import com.zenrivio.sdk.dwm.breach.model.BreachesInfo
import com.zenrivio.sdk.dwm.breach.model.Filter
import com.zenrivio.sdk.dwm.breach.model.PageInfo
import com.zenrivio.sdk.dwm.breach.model.RemediationStatus
import com.zenrivio.sdk.dwm.breach.model.internal.BreachCountRequest
import com.zenrivio.sdk.dwm.breach.model.internal.BreachCountResponse
import com.zenrivio.sdk.dwm.breach.model.internal.BreachDetailRequest
import com.zenrivio.sdk.dwm.breach.model.internal.BreachDetailResponse
import com.zenrivio.sdk.dwm.breach.model.internal.BreachListRequest
import com.zenrivio.sdk.dwm.breach.model.internal.BreachListResponse
import com.zenrivio.sdk.dwm.breach.model.internal.MonitoredCountRequest
import com.zenrivio.sdk.dwm.breach.model.internal.RemediateBreachRequest
import com.zenrivio.sdk.dwm.exception.Error
import com.zenrivio.sdk.dwm.model.AssetType
import com.zenrivio.sdk.dwm.model.Callback
import com.zenrivio.sdk.dwm.model.Otp
import com.zenrivio.sdk.dwm.network.AbstractNetworkCallback
import com.zenrivio.sdk.dwm.network.DwmNetworkClient
import com.zenrivio.sdk.dwm.storage.StorageKeyProvider
import com.zenrivio.sdk.dwm.utils.RequestHelper

/**
 * The storage provider is used only as the source for RequestHelper.applyAgentSource on each
 * outgoing request. The client performs every server call made here.
 */
class BreachManagerImpl(
        private val storage: StorageKeyProvider,
        private val client: DwmNetworkClient) : BreachManager {

    /**
     * Copies a detail response onto a breach and returns it, or returns null when the response has
     * no data or either identifier is null or empty; callers report null as a bad response. When a
     * breach is passed in, that same object is changed and returned, so the caller's instance is
     * updated as well.
     */
    private fun applyDetail(breach: Breach?, detail: BreachDetailResponse): Breach? {
        var enrollmentId: String? = null
        var breachRefId: String? = null

        val data = detail.data
        if(data != null) {
            enrollmentId = data.enrollmentID
            breachRefId = data.breachRefID
        }

        // Both IDs must be present: data with breachRefID "abc" but an empty enrollmentID returns
        // null here, before the passed breach is touched.
        if(enrollmentId == null || enrollmentId.isEmpty() || breachRefId == null || breachRefId.isEmpty()) {
            return null
        }

        val newBreach = breach ?: Breach()

        // The non-null assertion holds because null data leaves both IDs null, and that case
        // already returned above.
        newBreach.site = data!!.site
        newBreach.title = data.title
        newBreach.flags = data.flags
        newBreach.breachRefId = data.breachRefID
        // Enrollment type and remediation status arrive as raw values and are converted through
        // the enum helpers.
        newBreach.assetType = AssetType.from(data.enrollmentType)
        newBreach.enrollmentId = data.enrollmentID
        newBreach.breachPublishedDate = data.breachPublishedDate
        newBreach.breachDate = data.breachDate
        newBreach.publicDate = data.publicDate
        newBreach.acquisitionDate = data.acquisitionDate
        newBreach.siteDescription = data.siteDescription
        newBreach.breachDescription = data.breachDescription
        newBreach.passwordType = data.passwordType
        newBreach.remediationStatus = RemediationStatus.from(data.remediationStatus)
        newBreach.remediationChangeDate = data.remediationChangeDate
        // This is assigned even when private details are absent, so a public fetch on a breach
        // that held a password resets the password to null.
        newBreach.password = data.privateDetails?.password

        return newBreach

    }

    /**
     * Reports the count from a breach-count response, or a bad-response error when the data or the
     * count is missing. A count of zero is valid and is passed on as success.
     */
    private class BreachCountCallback internal constructor(private val callback: Callback<Int>)
        : AbstractNetworkCallback<BreachCountResponse>() {

        override fun onSuccess(response: BreachCountResponse) {
            val count = response.data?.count
            if (count != null) {
                callback.onSuccess(count)
            } else {
                callback.onFailure(Error.getBadResponse())
            }
        }

        override fun onFailure(e: Error) {
            callback.onFailure(e)
        }
    }

    /**
     * Same translation as BreachCountCallback, used for the monitored count request.
     */
    private class MonitoredCountCallback internal constructor(private val callback: Callback<Int>)
        : AbstractNetworkCallback<BreachCountResponse>() {

        override fun onSuccess(response: BreachCountResponse) {
            val count = response.data?.count
            if (count != null) {
                callback.onSuccess(count)
            } else {
                callback.onFailure(Error.getBadResponse())
            }
        }

        override fun onFailure(e: Error) {
            callback.onFailure(e)
        }
    }

    /**
     * Reports true when the remediation call succeeds and passes network errors through unchanged.
     */
    private class RemediateStatusCallback(private val callback: Callback<Boolean>)
        : AbstractNetworkCallback<Void>() {

        override fun onSuccess(response: Void) {
            callback.onSuccess(true)
        }

        override fun notifyFailure() {
            callback.onSuccess(true)
        }

        override fun onFailure(e: Error) {
            callback.onFailure(e)
        }
    }

    /**
     * Public detail lookup keyed by the reference and enrollment IDs taken from the given breach.
     * On success the given object itself is filled in and returned.
     */
    override fun getBreach(token: String, breach: Breach, callback: Callback<Breach>) {

        val request = BreachDetailRequest()
        RequestHelper.applyAgentSource(request, storage)
        request.breachRefId = breach.breachRefId
        request.enrollmentID = breach.enrollmentId

        client.getBreachDetail(token, request, object: AbstractNetworkCallback<BreachDetailResponse>() {

            override fun onSuccess(response: BreachDetailResponse) {
                val newBreach = applyDetail(breach, response)
                if(newBreach != null) {
                    callback.onSuccess(newBreach)
                } else {
                    callback.onFailure(Error.getBadResponse())
                }
            }

            // This path reports a generic unknown error rather than a bad response.
            override fun notifyFailure() {
                callback.onFailure(Error.getUnknownError())
            }

            override fun onFailure(e: Error) {
                callback.onFailure(e)
            }
        })

    }

    /**
     * Sends the same request as the breach-based overload, but the result is always a new Breach
     * built from the response.
     */
    override fun getBreach(token: String, breachRefId: String, enrollmentId: String, callback: Callback<Breach>) {

        val request = BreachDetailRequest()
        RequestHelper.applyAgentSource(request, storage)
        request.breachRefId = breachRefId
        request.enrollmentID = enrollmentId

        client.getBreachDetail(token, request, object: AbstractNetworkCallback<BreachDetailResponse>() {

            override fun onSuccess(response: BreachDetailResponse) {
                val breach = applyDetail(null, response)
                if(breach != null) {
                    callback.onSuccess(breach)
                } else {
                    callback.onFailure(Error.getBadResponse())
                }
            }

            override fun notifyFailure() {
                callback.onFailure(Error.getUnknownError())
            }

            override fun onFailure(e: Error) {
                callback.onFailure(e)
            }
        })

    }

    /**
     * Asks the server to include private details, authorized by the OTP data. The given breach is
     * filled in place, including its password.
     */
    override fun getPrivateBreach(token: String, breach: Breach, otp: Otp, callback: Callback<Breach>) {

        val request = BreachDetailRequest()
        RequestHelper.applyAgentSource(request, storage)
        request.breachRefId = breach.breachRefId
        request.enrollmentID = breach.enrollmentId
        request.includePrivateDetails = true
        // An OTP that carries an asset reference sends only that reference. Otherwise the code and
        // transaction key go together: an Otp with an empty assetReference sends otpCode and
        // transactionKey, and no asset reference is set here.
        if(otp.assetReference.isNullOrEmpty()) {
            request.otp = otp.otpCode
            request.transactionKey = otp.transactionKey
        } else {
            request.assetReference = otp.assetReference
        }

        client.getBreachDetail(token, request, object: AbstractNetworkCallback<BreachDetailResponse>() {

            override fun onSuccess(response: BreachDetailResponse) {
                // This local shadows the breach parameter, so applyDetail receives the caller's
                // breach and returns that same object when it succeeds.
                val breach = applyDetail(breach, response)
                if(breach != null) {
                    callback.onSuccess(breach)
                } else {
                    callback.onFailure(Error.getBadResponse())
                }
            }

            override fun notifyFailure() {
                callback.onFailure(Error.getUnknownError())
            }

            override fun onFailure(e: Error) {
                callback.onFailure(e)
            }
        })

    }

    /**
     * Private detail lookup by raw IDs. The OTP handling matches the breach-based overload, and
     * the result is a new Breach.
     */
    override fun getPrivateBreach(token: String, breachRefId: String, enrollmentId: String,
                                  otp: Otp, callback: Callback<Breach>) {

        val request = BreachDetailRequest()
        RequestHelper.applyAgentSource(request, storage)
        request.breachRefId = breachRefId
        request.enrollmentID = enrollmentId
        request.includePrivateDetails = true

        if(otp.assetReference.isNullOrEmpty()) {
            request.otp = otp.otpCode
            request.transactionKey = otp.transactionKey
        } else {
            request.assetReference = otp.assetReference
        }

        client.getBreachDetail(token, request, object: AbstractNetworkCallback<BreachDetailResponse>() {

            override fun onSuccess(response: BreachDetailResponse) {
                val breach = applyDetail(null, response)
                if(breach != null) {
                    callback.onSuccess(breach)
                } else {
                    callback.onFailure(Error.getBadResponse())
                }
            }

            override fun notifyFailure() {
                callback.onFailure(Error.getUnknownError())
            }

            override fun onFailure(e: Error) {
                callback.onFailure(e)
            }
        })

    }

    /**
     * Sends the status as its enum constant name, so renaming a RemediationStatus constant changes
     * the value sent to the server.
     */
    override fun updateBreachStatus(token: String, breachRefId: String,
                                    breachStatus: RemediationStatus, callback: Callback<Boolean>) {

        val request = RemediateBreachRequest(breachRefId, breachStatus.name)
        RequestHelper.applyAgentSource(request, storage)

        client.remediateBreach(token, request, RemediateStatusCallback(callback))

    }

    /**
     * Converts a list response into BreachesInfo. Returns null, which the caller reports as a bad
     * response, when there is no data, no meta, a total of 0, or no entry passes the ID check.
     */
    private fun toBreachesInfo(response: BreachListResponse): BreachesInfo? {
        if(response.data.isEmpty() || response.meta == null || response.meta?.total == 0) {
            return null
        }

        val breaches = arrayListOf<Breach>()
        for(d in response.data) {
            // Skip entries without an enrollment or breach reference
            if(d.enrollmentID.isNotEmpty() && d.breachRefID.isNotEmpty()) {
                breaches.add(Breach().apply {
                    title = d.title
                    site = d.site
                    breachRefId = d.breachRefID
                    assetType = AssetType.from(d.enrollmentType)
                    enrollmentId = d.enrollmentID
                    breachPublishedDate = d.breachPublishedDate
                    breachDate = d.breachDate
                    publicDate = d.publicDate
                    acquisitionDate = d.acquisitionDate
                    privateDetailAvailable = d.privateDetailAvailable
                    remediationStatus = RemediationStatus.from(d.remediationStatus)
                    remediationChangeDate = d.remediationUpdated
                })
            }
        }

        // For example, three entries that all have an empty breachRefID produce an empty list and
        // null here, even if meta reports a non-zero total.
        if(breaches.isEmpty()) {
            return null
        }

        // The total is the server's count of all matching records, not the size of this page. With
        // a limit of 20 and a total of 57, the list holds only this page's entries while total is
        // 57.
        return BreachesInfo(breaches, response.meta?.total?: 0)
    }

    /**
     * Only the asset value goes into the request body; the asset type is passed to the client as a
     * separate argument.
     */
    override fun getBreachCount(token: String, assetType: String, assetValue: String, callback: Callback<Int>) {

        val request = BreachCountRequest()
        RequestHelper.applyAgentSource(request, storage)
        request.assetValue = assetValue

        client.getBreachCount(token, assetType, request, BreachCountCallback(callback))

    }

    /**
     * Builds a paged list request for one user, optionally narrowed by the filter fields.
     */
    override fun getBreachList(token: String, userRefId: String, subRefId: String?,
                               filter: Filter?, pageInfo: PageInfo?, callback: Callback<BreachesInfo>) {

        val request = BreachListRequest()
        RequestHelper.applyAgentSource(request, storage)

        request.userRefID = userRefId
        request.subRefID = subRefId

        // Null filter fields are written into the request as null. The asset type is sent as its
        // value and the remediation status as its enum name.
        if(filter!=null) {
            request.enrollmentID = filter.enrollmentId
            request.enrollmentType = filter.assetType?.value
            request.remediationStatus = filter.remediationStatus?.name
        }
        // Without page info, the first page is requested with limit 20 and offset 0.
        request.limit = pageInfo?.limit ?: 20
        request.offset = pageInfo?.offset ?: 0

        client.getBreachList(token, request, object: AbstractNetworkCallback<BreachListResponse>() {

            override fun onSuccess(response: BreachListResponse) {
                // A successful response with no entries still ends as a bad-response failure,
                // because toBreachesInfo returns null for it.
                val breachesInfo = toBreachesInfo(response)
                if(breachesInfo!=null) {
                    callback.onSuccess(breachesInfo)
                } else {
                    callback.onFailure(Error.getBadResponse())
                }
            }

            // Unlike the detail lookups, this path reports success with an empty list and a total
            // of 0.
            override fun notifyFailure() {
                callback.onSuccess(BreachesInfo(emptyList(), 0))
            }

            override fun onFailure(e: Error) {
                callback.onFailure(e)
            }
        })

    }

    /**
     * Counts the monitored breaches for a user, filtered like getBreachList but without paging. A
     * missing count is reported as a bad response.
     */
    override fun getMonitoredBreachCount(token: String, userRefId: String, subRefId: String?,
                                         filter: Filter?, callback: Callback<Int>) {

        val request = MonitoredCountRequest()
        RequestHelper.applyAgentSource(request, storage)

        request.userRefID = userRefId
        request.subRefID = subRefId

        if(filter!=null) {
            request.enrollmentType = filter.assetType?.value
            request.enrollmentId = filter.enrollmentId
            request.remediationStatus = filter.remediationStatus?.name
        }

        client.getMonitoredCount(token, request, MonitoredCountCallback(callback))

    }

}
