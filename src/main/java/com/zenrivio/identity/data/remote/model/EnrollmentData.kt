package com.zenrivio.identity.data.remote.model

/**
 * The identity service's answer to an enrollment request or status query: a result code (1000 =
 * success), an error message on failure, the enrolled e-mail address and the enrollment status of
 * each product ("DW" = dark web monitoring: 1 not enrolled, 2 enrolled).
 */
class EnrollmentData(
    private val code: Int?,
    private val errorMessage: String?,
    private val email: String?,
    private val enrollStatus: Map<String, Int> = emptyMap()
) {

    fun getCode(): Int? = code

    /** Same as getCode, for the callers that name it so. */
    fun getErrorCode(): Int? = code

    fun getErrorMessage(): String? = errorMessage

    /** Same as getErrorMessage. */
    fun getFailureReason(): String? = errorMessage

    fun getEmail(): String? = email

    fun isSuccess(): Boolean = code == CODE_SUCCESS

    /** True when the answer holds a result (a code was given). */
    fun isValid(): Boolean = code != null

    /** The enrollment status of the product, or -1 when the answer does not name it. */
    fun getEnrollStatus(product: String): Int = enrollStatus[product] ?: -1

    companion object {
        const val CODE_SUCCESS = 1000
        const val STATUS_NOT_ENROLLED = 1
        const val STATUS_ENROLLED = 2
    }
}
