/*
 * Declares ID restoration enrollment: enroll submits one IDRestoration with an OTP and reports a
 * Boolean, and getEnrollment lists existing enrollments.
 */
package com.zenrivio.sdk.dwm.idrestoration

import com.zenrivio.sdk.dwm.idrestoration.model.IDRestoration
import com.zenrivio.sdk.dwm.model.Callback
import com.zenrivio.sdk.dwm.model.Otp

interface IDRestorationManager {
    fun enroll(token:String, userRefId: String, subRefId: String,
               idRestoration: IDRestoration, otp: Otp, callback: Callback<Boolean>)

    fun getEnrollment(token:String, userRefId: String, subRefId: String,
                      callback: Callback<List<IDRestoration>>)
}
