/*
 * Holds one API result as a success flag, a code, an optional payload and a message; the factories
 * fix isSuccess and leave message null on success.
 */
package com.zenrivio.dws.einstein.data

/**
 * Declaring T as out lets an APIResponse of a subtype be used where one of its supertype is
 * expected.
 */
data class APIResponse<out T>(
    val isSuccess: Boolean,
    val code: Int,
    val data: T?,
    val message: String?
) {

    companion object {
        fun <T> success(code: Int, data: T?): APIResponse<T> {
            return APIResponse(isSuccess = true, code = code, data = data, message = null)
        }

        fun <T> failure(code: Int, message: String?, data:T? = null): APIResponse<T> {
            return APIResponse(isSuccess = false, code = code, data = data, message = message)
        }
    }

}
