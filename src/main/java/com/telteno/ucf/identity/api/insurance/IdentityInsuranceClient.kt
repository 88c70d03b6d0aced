/*
 * Wraps a Retrofit service for the identity insurance endpoints and turns each call into an
 * Outcome holding an ApiResponse or an IdentityFailure. The constructor builds one OkHttp client,
 * with a User-Agent header interceptor and an API key interceptor, and creates the InsuranceApi
 * proxy once, so every call shares that client. Each public suspend method builds its request
 * body, if it has one, and hands a lambda to callApi. callApi generates a transaction id, passes
 * it into the lambda, and maps success, error bodies, I/O failures and JSON failures to outcomes.
 */
package com.telteno.ucf.identity.api.insurance

import com.telteno.ucf.app.AppInfo
import com.telteno.ucf.identity.api.ErrorBodyParser
import com.telteno.ucf.identity.model.Address
import com.telteno.ucf.identity.model.IdentityFailure
import com.telteno.ucf.log.Logger
import com.telteno.ucf.pedestal.interfaces.network.ConnectionState
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import com.telteno.ucf.pedestal.interfaces.security.keys.ApiKeyProvider
import com.telteno.ucf.utils.TransactionIds
import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class IdentityInsuranceClient(keyProvider: ApiKeyProvider, private val appInfo: AppInfo, private val session: ConnectionState) {
    private var apiService: InsuranceApi
    private val retrofitBuilder = Retrofit.Builder()

    init {
        retrofitBuilder.baseUrl("https://localhost/")
        // Registered as a network interceptor, so in OkHttp it runs after application interceptors
        // such as ApiKeyInterceptor and sets the header on the request actually sent.
        val headerInterceptor = Interceptor { chain ->
            val request = chain.request()
            request.body
            val newRequest = request
                    .newBuilder()
                    .header("User-Agent", appInfo.userAgent("UPS/na"))
                    .build()
            val response = chain.proceed(newRequest)
            response.code
            response
        }
        val okHttpClient = OkHttpClient.Builder()
                .addNetworkInterceptor(headerInterceptor)
                .addInterceptor(ApiKeyInterceptor(keyProvider))
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .build()
        val retrofit = retrofitBuilder
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        apiService = retrofit.create(InsuranceApi::class.java)
    }

    suspend fun submitPersonalInfo(firstName: String, lastName: String, address: Address): Outcome<ApiResponse<IdaPerson>, IdentityFailure> = callApi {
        val dto = AddressDto.fromAddress(address)
        val addPersonalInfoRequest = AddPersonalInfoRequest(firstName, lastName, dto)
        // it is the transaction id that callApi generated for this request.
        apiService.addPersonalInfo(addPersonalInfoRequest, it)
    }


    suspend fun fetchStatus(): Outcome<ApiResponse<IdaPerson>, IdentityFailure> = callApi {
        apiService.getStatus(it)
    }


    suspend fun updatePersonalDetails(firstName: String, lastName: String, address: Address, phone: String?): Outcome<ApiResponse<IdaPerson>, IdentityFailure> = callApi {
        // phone may be null and is passed to the DTO factory unchanged.
        val dto = AddressDto.fromAddressWithPhone(address, phone)
        val personalDetails = PersonalDetails(firstName, lastName, dto)
        apiService.sendPersonalDetails(personalDetails, it)
    }


    suspend fun sendTransaction(): Outcome<ApiResponse<Unit>, IdentityFailure> = callApi {
        apiService.postTransaction(it)
    }


    // Runs a request under a new transaction id and maps the response or the error to an outcome.
    private suspend fun <T> callApi(call: suspend (String) -> Response<T>): Outcome<ApiResponse<T>, IdentityFailure> {
        // A fresh id per call, so retries or parallel calls never share an id.
        val requestTransactionId = TransactionIds.generate()
        Logger.debug("IdentityInsuranceClient", "sending request with X-Transaction $requestTransactionId")

        try {
            val response = call(requestTransactionId)
            val responseBody = response.body()
            val result: Outcome<ApiResponse<T>, IdentityFailure>
            if (response.isSuccessful) {
                // The id in the result comes from the response header, not from the generated one,
                // and is an empty string when the header is absent.
                val transactionId = response.headers()["X-Transaction"] ?: ""
                val apiResponse = ApiResponse<T>(responseBody, true, transactionId)
                result = Outcome.Success(apiResponse)
            } else {
                val errorBody = response.errorBody()
                result = if (errorBody != null) {
                    // Error bodies are parsed with the request's own id, so failures can be traced
                    // even without a response header.
                    ErrorBodyParser.parse(errorBody, requestTransactionId)
                } else {
                    Outcome.Failure(IdentityFailure.RequestFailed("no error body"))
                }
            }
            return result
        } catch (e: IOException) {
            // Connectivity is checked only after the failure: with no network the outcome is
            // NoNetwork and carries no transaction id.
            return if (session.isNetworkAvailable()) {
                Outcome.Failure(IdentityFailure.RequestFailed(e.message, requestTransactionId))
            } else {
                Outcome.Failure(IdentityFailure.NoNetwork)
            }
        } catch (e: JsonParseException) {
            // JSON errors keep the id like other request failures; any other exception type
            // propagates to the caller.
            return Outcome.Failure(IdentityFailure.RequestFailed(e.message, requestTransactionId))
        }
    }

    private companion object
}
