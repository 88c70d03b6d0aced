/*
 * Wraps a result with a status and an optional message. The private constructor forces creation
 * through the three factories.
 */
package com.zenrivio.identity.ui.data

/**
 * out T lets a NetworkResponse<String> be used where a NetworkResponse<Any> is expected.
 */
class NetworkResponse<out T> private constructor(
    val status: NetworkStatus,
    val data: T,
    val message: String? = null) {

    enum class NetworkStatus {
        SUCCESS,
        ERROR,
        IN_PROGRESS
    }

    companion object {
        fun <T> success(data: T): NetworkResponse<T> {
            return NetworkResponse(NetworkStatus.SUCCESS, data)
        }

        /**
         * Only error sets message; success and inProgress leave it null.
         */
        fun <T> error(message: String, data: T): NetworkResponse<T> {
            return NetworkResponse(NetworkStatus.ERROR, data, message)
        }

        fun <T> inProgress(data: T): NetworkResponse<T> {
            return NetworkResponse(NetworkStatus.IN_PROGRESS, data)
        }
    }
}
