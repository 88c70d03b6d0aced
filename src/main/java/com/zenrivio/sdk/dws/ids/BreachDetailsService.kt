package com.zenrivio.sdk.dws.ids

import android.os.Parcel
import android.os.Parcelable

import com.zenrivio.sdk.dws.DWSService

/**
 * DWS breach details service APIs
 */
interface BreachDetailsService : DWSService {
    /**
     * Asset type used in API requests. Defines the type of the asset value in the API request.
     * Value in [Claim]
     */
    enum class Type(val typeAsString: String) {
        /**
         * typeAsString, not the enum name, is the value sent in requests, so these strings must
         * keep their exact case, e.g. "BreachRefId".
         */
        EMAIL("email"),
        BREACH_REF_Id("BreachRefId"),
        PHONE("phone")
    }

    data class Authentication(
        val token: String,
        val transactionId: String
    )

    data class PageReference(val pageReference: String) :  Parcelable {
        /**
         * A null string in the parcel throws here, so pageReference is never null once
         * unparcelled.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(pageReference)
        }

        /**
         * Returns 0 because neither Parcelable here holds a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PageReference> {
            override fun createFromParcel(parcel: Parcel): PageReference {
                return PageReference(parcel)
            }

            /**
             * Slots start as null and are filled by the caller.
             */
            override fun newArray(size: Int): Array<PageReference?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class Claim(
        val value: String,
        val type: Type
    )

    /**
     * Identifies one breach by its reference plus the asset it was found for; both are needed by
     * the details requests.
     */
    data class ClaimByReference(
        val breachRefId: String,
        val assetPublicId: String
    )

    /**
     * clientContext may be null, while traceId is always required.
     */
    data class APIHeaderContext(
        val traceId: String,
        val clientContext: String?
    )

    /**
     * DWS Api request for breaches related with email/phone
     */
    data class UserBreachesRequest constructor(
        val claim: Claim,
        val authorization: Authentication,
        val apiHeaderContext: APIHeaderContext,
        val pageReference: PageReference? = null
    )

    /**
     * DWS Api request for number of breaches related with given email/phone
     */
    data class BreachCountRequest(
        val claim: Claim,
        val apiHeaderContext: APIHeaderContext
    )

    /**
     * DWS Api request for fetching the account breaches
     */
    data class AccountBreachesRequest(
        val pageReference: PageReference?,
        val apiHeaderContext: APIHeaderContext
    )

    /**
     * DWS Api request for details of given breach
     */
    data class BreachDetailsRequest(
        val claimByReference: ClaimByReference,
        val apiHeaderContext: APIHeaderContext
    )

    /**
     * DWS Api request for sensitive details of given breach
     */
    data class SensitiveBreachDetailRequest(
        val claimByReference: ClaimByReference,
        val authorization: Authentication,
        val apiHeaderContext: APIHeaderContext
    )

    /**
     * Callback to receive breaches related with email/phone
     */
    interface UserBreachesListener: DWSService.BaseListener {
        fun onSuccess(response: UserBreachesResponse)
    }

    /**
     * Callback to receive number of breaches related with email/phone
     */
    interface BreachesCountListener: DWSService.BaseListener {
        fun onSuccess(response: BreachCountResponse)
    }

    /**
     * Callback to receive account breaches
     */
    interface AccountBreachesListener: DWSService.BaseListener {
        fun onSuccess(response: AccountBreachesResponse)
    }

    /**
     * Callback to receive details of given breach
     */
    interface BreachDetailsListener: DWSService.BaseListener {
        fun onSuccess(response: BreachDetailsResponse)
    }

    /**
     * Callback to receive sensitive details of given breach
     */
    interface SensitiveBreachDetailsListener: DWSService.BaseListener {
        fun onSuccess(response: SensitiveBreachDetailsResponse)
    }

    /**
     * totalBreaches is passed through from the response as given; no range is checked here.
     */
    data class BreachCountResponse (val responseHeader: ResponseHeader, val totalBreaches: Int) : Parcelable {
        /**
         * The header is read with the class loader of this type because a nested Parcelable needs
         * one to resolve its class; a null header fails here through !!.
         */
        constructor(source: Parcel) : this(
            source.readParcelable<ResponseHeader>(BreachCountResponse::class.java.classLoader)!!,
            source.readInt()
        )

        override fun describeContents() = 0

        /**
         * Field order here must match the constructor at 148: the header is read first, then the
         * count, so reordering either side misreads the parcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeParcelable(responseHeader, flags)
            writeInt(totalBreaches)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BreachCountResponse> {
                override fun createFromParcel(source: Parcel): BreachCountResponse {
                    return BreachCountResponse(source)
                }

                override fun newArray(size: Int): Array<BreachCountResponse?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Returns the remediation service
     */
    fun getRemediateService(): RemediateService

    /**
     * Fetch breaches details related with given email/phone
     */
    fun getUserBreaches(request: UserBreachesRequest, listener: UserBreachesListener)

    /**
     * Fetch no. of breaches related with given email/phone
     */
    fun getBreachCount(request: BreachCountRequest, listener: BreachesCountListener)

    /**
     * Fetch account breaches
     */
    fun getAccountBreaches(request: AccountBreachesRequest, listener: AccountBreachesListener)

    /**
     * Fetch details related with given breach
     */
    fun getBreachDetails(request: BreachDetailsRequest, listener: BreachDetailsListener)

    /**
     * Fetch sensitive details of given breach
     */
    fun getSensitiveBreachDetails(request: SensitiveBreachDetailRequest, listener: SensitiveBreachDetailsListener)
}
