/*
 * Sealed set of error cases: a `when` over a DevicesError can be exhaustive without an else
 * branch, and several cases carry a nullable message, HTTP code or transaction id.
 */
package com.telteno.sdk.fssdk

sealed class DevicesError {

	data class ErrorResponse(val message: String?, val httpCode: Int?, val transactionId: String?) : DevicesError()

	data class DeviceNotFound(val transactionId: String?) : DevicesError()

	data class InvalidDeviceName(val transactionId: String?, val message: String?) : DevicesError()

	data class Unknown(val message: String?, val transactionId: String?) : DevicesError()

	/**
	 * Has no fields, so it holds no transaction id.
	 */
	data object NetworkOffline : DevicesError()

	data class Canceled(val reason: String) : DevicesError()

	data class Configuration(val message: String) : DevicesError()

	data class NotActive(val message: String) : DevicesError()

}
