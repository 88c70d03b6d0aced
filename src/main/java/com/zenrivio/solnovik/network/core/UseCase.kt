/*
 * Runs subclass work off the main thread: execute launches run() on the IO dispatcher and hands
 * its Either result to the callback on that same thread. The stored Job supports completion
 * polling and cancellation. Helpers expose the shared ApiService and turn a Retrofit Result.Error
 * into a ServerError.
 */
package com.zenrivio.solnovik.network.core

import com.zenrivio.solnovik.AnalyticsContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import ru.gildor.coroutines.retrofit.Result

abstract class UseCase<out Type, in Params> where Type : Any {
    private val apiService: ApiService = AnalyticsContext.instance.apiService
    abstract suspend fun run(): Either<Type, Failure>

    private var job: Job? = null

    fun isUseCaseCompleted() : Boolean {
        // Before any execute call there is no job, so this reports true.
        return job?.isCompleted ?: true
    }

    fun cancelUseCase() {
        if (job?.isActive == true) {
            job?.cancel()
        }
    }

    fun execute(onResult: (Either<Type, Failure>) -> Unit, params: Params) {
        job = GlobalScope.launch(Dispatchers.IO) {
            onResult(run())
        }
    }

    class None

    fun getApiService(): ApiService {
        return apiService
    }

    fun getFailure(response: Result.Error) : Failure {
        val serverError = ServerError()
        serverError.errorCode = response.response.code.toString()
        serverError.errorMessage = response.response.message

        val errorResponseBody = response.exception.response()?.errorBody()?.string()

        // A readable error body replaces the HTTP status message.
        if (errorResponseBody != null) {
            serverError.errorMessage = errorResponseBody
        }

        return serverError
    }
}
