package com.telteno.ucf.domain.securebrowsing

import com.telteno.ucf.interfaces.browsing.SecureBrowsingFailure
import com.telteno.ucf.interfaces.errors.RequestError
import com.telteno.ucf.interfaces.reputation.UrlReputation
import com.telteno.ucf.pedestal.interfaces.result.RequestResult
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Looks up the reputation of one URL (the URL reputation cloud lookup of the scan engine). */
fun interface UrlReputationSource {
    suspend fun reputation(url: String): UrlReputation
}

/**
 * Reputation of a URL: emits Loading, then the reputation or why the lookup failed, and completes.
 */
class UrlReputationUseCase(private val source: UrlReputationSource) {

    fun checkUrl(url: String): Flow<RequestResult<UrlReputation, RequestError>> = flow {
        emit(RequestResult.Loading<RequestError>())
        val result: RequestResult<UrlReputation, RequestError> = try {
            RequestResult.Success(source.reputation(url))
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            RequestResult.Failure(SecureBrowsingFailure.NetworkOffline(e.message ?: "Network offline"))
        } catch (e: Exception) {
            RequestResult.Failure(SecureBrowsingFailure.Unknown(url, e.message ?: e.toString()))
        }
        emit(result)
    }
}
