package com.zenrivio.idrestoration.core

import com.zenrivio.idrestoration.data.idrestoration.IDRestoration
import com.zenrivio.idrestoration.data.otp.Otp
import com.zenrivio.sdk.Callback

interface IDRestorationService {
    /**
     * Sends an otp request for the given restoration; the resulting Otp is delivered to the callback.
     *
     * @param idRestoration the object which contains the information needed for sending a new otp request
     * @param callback receives the Otp details of the request
     */
    fun sendOtp(idRestoration: IDRestoration, callback: Callback<Otp>)

    /**
     * The otp passed here is the one delivered by sendOtp or resendOtp, carrying its
     * transactionKey.
     */
    fun enroll(idRestoration: IDRestoration, otp: Otp, callback: Callback<Boolean>)

    /**
     * Delivers a new Otp; callers should use it in place of the earlier one for later calls.
     */
    fun resendOtp(idRestoration: IDRestoration, otp: Otp, callback: Callback<Otp>)

    /**
     * Each entry is an IDRestoration subtype, currently only IDRestorationEmail.
     */
    fun getEnrollment(callback: Callback<List<IDRestoration>>)
}
