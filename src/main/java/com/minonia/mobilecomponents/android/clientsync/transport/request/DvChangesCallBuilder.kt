/*
 * Collects the inputs for a DvChangesCall through chained setters and validates them only when
 * build is called. Log and DvSyncRequestBuilder come from injection. The API provider, repository
 * name, token provider, local version, address and user id are set by the caller in any order
 * before build.
 */
package com.minonia.mobilecomponents.android.clientsync.transport.request

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import javax.inject.Inject
import javax.inject.Provider

/**
 * Builds a [DvChangesCall].
 */
class DvChangesCallBuilder @Inject constructor(
    private val log: Log,
    private var dvSyncRequestBuilder: DvSyncRequestBuilder
) {

    private var dvApiProvider: Provider<DvApi>? = null

    private var repositoryName: String? = null

    private var authorizationToken: Provider<String>? = null

    private var localRepositoryVersion: String? = null

    private var dvAddress: String? = null

    private var userUid: String? = null

    /**
     * Setters accept null and return this for chaining, so a null stored here is reported only by
     * build. Values are kept after build, so a reused builder carries them into the next call.
     */
    fun dvApiProvider(dvApiProvider: Provider<DvApi>?): DvChangesCallBuilder {
        this.dvApiProvider = dvApiProvider
        return this
    }

    fun repositoryName(repositoryName: String?): DvChangesCallBuilder {
        this.repositoryName = repositoryName
        return this
    }

    fun authorizationToken(authorizationToken: Provider<String>?): DvChangesCallBuilder {
        this.authorizationToken = authorizationToken
        return this
    }

    fun localRepositoryVersion(localRepositoryVersion: String?): DvChangesCallBuilder {
        this.localRepositoryVersion = localRepositoryVersion
        return this
    }

    fun dvAddress(dvAddress: String?): DvChangesCallBuilder {
        this.dvAddress = dvAddress
        return this
    }

    fun userUid(userUid: String?): DvChangesCallBuilder {
        this.userUid = userUid
        return this
    }

    /**
     * Checks each required field in declaration order and throws ExceptionInInitializerError
     * naming the first one still null, so a builder missing both repositoryName and userUid
     * reports repositoryName. Once every check passes, the values go to DvChangesCall together
     * with the shared log and request builder.
     */
    fun build(): DvChangesCall {
        if (dvApiProvider == null) {
            throw ExceptionInInitializerError("dvApiProvider can't be null.")
        }

        if (repositoryName == null) {
            throw ExceptionInInitializerError("repositoryName can't be null.")
        }

        if (authorizationToken == null) {
            throw ExceptionInInitializerError("authorizationToken can't be null.")
        }

        if (localRepositoryVersion == null) {
            throw ExceptionInInitializerError("localRepositoryVersion can't be null.")
        }
        if (dvAddress == null) {
            throw ExceptionInInitializerError("dvAddress can't be null.")
        }
        if (userUid == null) {
            throw ExceptionInInitializerError("userUid can't be null.")
        }
        return DvChangesCall(
            dvApiProvider!!,
            repositoryName!!,
            authorizationToken!!,
            localRepositoryVersion!!,
            dvAddress!!,
            userUid!!,
            log,
            dvSyncRequestBuilder
        )
    }
}
