/*
 * Makes the security-rating network call: a lazily built Retrofit service is called with default
 * headers and the device language, and the body is returned only for a successful response that
 * has one. Any failure leaves as an ApiException, either an HttpError built from the response or
 * one converted from another exception by ApiExceptionHandler.
 */
package com.pelvatix.neon.securityrating.data.source

import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.network.RetrofitBuilder
import com.pelvatix.neon.securityrating.data.model.SecurityRatingDto
import com.pelvatix.neon.utils.ApiException
import com.pelvatix.neon.utils.ApiExceptionHandler

import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * Implementation of SecurityRatingApiDataSource
 */
@Singleton
class SecurityRatingApiDataSourceImpl @Inject constructor() : SecurityRatingApiDataSource {

    companion object {
        /**
         * Create the API service with the correct base URL
         */
        private fun createService(): SecurityRatingApiService {
            val baseUrl = "https://api.backend.example"
            return RetrofitBuilder.createService(baseUrl, SecurityRatingApiService::class.java)
        }

        private const val TAG = "SecurityRatingApiDataSource"
    }

    /**
     * Built once, on first access rather than at construction; Kotlin's default lazy is
     * synchronized, so concurrent first calls share one service.
     */
    private val service: SecurityRatingApiService by lazy {
        createService()
    }

    override suspend fun getSecurityRating(): SecurityRatingDto {
        try {
            val headers = NeonApplication.appContext.getDefaultHeaders()
            // Read on every call, so a locale change takes effect on the next request; an English
            // locale gives "en".
            val language = Locale.getDefault().language

            Timber.tag(TAG).d("Making API call to get security rating with language: $language")

            val response = service.getSecurityRating(
                headers = headers,
                lang = language
            )

            // A success code with no body, such as 204, falls into the error branch and becomes an
            // HttpError carrying that code.
            if (response.isSuccessful && response.body() != null) {
                val dto = response.body()!!
                Timber.tag(TAG).d("Security rating API call successful - Response code: ${response.code()}")
                return dto
            } else {
                val errorMessage = "API call failed with code: ${response.code()}, message: ${response.message()}"
                Timber.tag(TAG).e(errorMessage)
                // This is thrown inside the try, so the ApiException catch must come before the
                // general one or it would be passed through ApiExceptionHandler again.
                throw ApiException.HttpError(
                    httpCode = response.code(),
                    httpMessage = response.message(),
                    originalMessage = errorMessage
                )
            }
        } catch (e: ApiException) {
            // Re-throw ApiException as is
            throw e
        } catch (e: Exception) {
            // Convert other exceptions to ApiException
            val apiException = ApiExceptionHandler.createApiException(e)
            Timber.tag(TAG).e(e, "Security rating API call failed: ${apiException.message}")
            throw apiException
        }
    }
}
