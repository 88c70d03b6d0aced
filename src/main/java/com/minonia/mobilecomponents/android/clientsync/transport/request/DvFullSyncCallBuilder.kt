/*
 * Collects the inputs for a DvFullSyncCall through chained setters and checks them in build.
 * Unlike the changes builder, it has no local repository version. It also injects
 * ResponseConverterUtil, which the call uses to decode error bodies.
 */
package com.minonia.mobilecomponents.android.clientsync.transport.request

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvtransfer.util.ResponseConverterUtil
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import javax.inject.Inject
import javax.inject.Provider

/**
 * Builds a [DvFullSyncCall].
 */
class DvFullSyncCallBuilder @Inject constructor(
    private val log: Log,
    private val dvSyncRequestBuilder: DvSyncRequestBuilder,
    private val responseConverterUtil: ResponseConverterUtil
) {

    private var dvApiProvider: Provider<DvApi>? = null

    private var repositoryName: String? = null

    private var authorizationToken: Provider<String>? = null

    private var dvAddress: String? = null

    private var userUid: String? = null

    /**
     * Each setter stores its value, null included, and returns this. Nothing is validated until
     * build, and values persist across builds.
     */
    fun dvApiProvider(dvApiProvider: Provider<DvApi>?): DvFullSyncCallBuilder {
        this.dvApiProvider = dvApiProvider
        return this
    }

    fun repositoryName(repositoryName: String?): DvFullSyncCallBuilder {
        this.repositoryName = repositoryName
        return this
    }

    fun authorizationToken(authorizationToken: Provider<String>?): DvFullSyncCallBuilder {
        this.authorizationToken = authorizationToken
        return this
    }

    fun dvAddress(dvAddress: String?): DvFullSyncCallBuilder {
        this.dvAddress = dvAddress
        return this
    }

    fun userUid(userUid: String?): DvFullSyncCallBuilder {
        this.userUid = userUid
        return this
    }

    /**
     * Throws ExceptionInInitializerError for the first null field in the order provider,
     * repository name, token, address, user id; for example, a builder with only dvAddress set
     * reports dvApiProvider. After the checks pass, the fields and the injected helpers are passed
     * to a new DvFullSyncCall.
     */
    fun build(): DvFullSyncCall {
        if (dvApiProvider == null) {
            throw ExceptionInInitializerError("dvApiProvider can't be null.")
        }

        if (repositoryName == null) {
            throw ExceptionInInitializerError("repositoryName can't be null.")
        }

        if (authorizationToken == null) {
            throw ExceptionInInitializerError("authorizationToken can't be null.")
        }
        if (dvAddress == null) {
            throw ExceptionInInitializerError("dvAddress can't be null.")
        }
        if (userUid == null) {
            throw ExceptionInInitializerError("userUid can't be null.")
        }
        return DvFullSyncCall(
            dvApiProvider!!,
            repositoryName!!,
            authorizationToken!!,
            dvAddress!!,
            userUid!!,
            log,
            dvSyncRequestBuilder,
            responseConverterUtil
        )
    }
}
