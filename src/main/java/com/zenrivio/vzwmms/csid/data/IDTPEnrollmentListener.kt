package com.zenrivio.vzwmms.csid.data

/** The result of an identity theft protection enrollment request. */
interface IDTPEnrollmentListener {
    fun onSuccess(response: IDTPEnrollmentResponse)
    fun onFailure()
    fun onFailure(code: String, message: String)
}
