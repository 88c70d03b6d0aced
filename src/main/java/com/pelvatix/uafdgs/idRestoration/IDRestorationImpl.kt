/*
 * Runs an email-based ID restoration enrollment through a shared `IDRestorationService`. `sendOTP`
 * looks up the current enrollment first. If it holds a different email, it asks
 * `DarkWebMonitoringImpl` to delete that asset. It then sends an OTP and saves the email and `Otp`
 * on the singleton. `enroll` and `resendOTP` read that saved state, so they only work after a
 * successful `sendOTP`. Every service failure of `EXPIRED_TOKEN` calls `localRefreshToken` and, if
 * that returns true, reruns the public entry point.
 */
package com.pelvatix.uafdgs.idRestoration

import com.zenrivio.idrestoration.core.IDRestorationService
import com.zenrivio.idrestoration.data.idrestoration.IDRestoration
import com.zenrivio.idrestoration.data.idrestoration.IDRestorationEmail
import com.zenrivio.idrestoration.data.otp.Otp
import com.zenrivio.sdk.Callback
import com.zenrivio.stp.exception.Error
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.completion.IDRestorationCompletion
import com.pelvatix.uafdgs.darkWebMonitoring.DarkWebMonitoringImpl
import com.pelvatix.uafdgs.utils.Utils

/**
 * A process-wide singleton, so the OTP state saved by one caller is what later `enroll` and
 * `resendOTP` calls see.
 */
class IDRestorationImpl private constructor() {
    companion object {
        @Volatile
        private var instance: IDRestorationImpl? = null
        fun getInstance(): IDRestorationImpl {
            return instance ?: synchronized(this) {
                if (instance == null) {
                    instance = IDRestorationImpl()
                }
                instance!!
            }
        }
        /**
         * This class never assigns this field. While it is null, every `?.` call below is skipped
         * and the completion passed in is never invoked.
         */
        internal var idRestorationService: IDRestorationService? = null
    }

    /**
     * Set only when `proceedWithSendOTP` succeeds and replaced when `resendOTP` succeeds. `enroll`
     * writes the user's code into this object before sending it.
     */
    private var sentOtp : Otp? = null
    /**
     * The email object the OTP was sent for; `enroll` and `resendOTP` send it back with `sentOtp`.
     */
    private var storedEmail : IDRestorationEmail ? = null




    /**
     * Both the success and the error branch continue with `proceedWithSendOTP(null, ...)`, so a
     * failed delete is only logged and never stops the OTP from being sent. Passing null makes the
     * send build a fresh email object.
     */
    private fun proceedWithDeleteAsset(enrollmentId: String, emailAddress: String, completion: (IDRestorationCompletion) -> Unit) {
        DarkWebMonitoringImpl.getInstance().deleteAsset(enrollmentId, "EMAIL", { deleteCompletion ->
            when (deleteCompletion) {
                is DarkWebMonitoringCompletion.Success<*> -> {
                    Utils.logToLoggerApi("debug", "10005", "DGS- Deleted existing enrollment: ${deleteCompletion.data}")

                    proceedWithSendOTP(null, emailAddress, completion)
                }
                is DarkWebMonitoringCompletion.Error<*> -> {
                    Utils.logToLoggerApi("error", "10006", "DGS- Failed to delete existing enrollment: ${deleteCompletion.error}")

                    proceedWithSendOTP(null, emailAddress, completion)
                }
            }
        })
    }

    /**
     * Picks one of three paths from the current enrollment: reuse it, delete it first, or start
     * from a new email object.
     */
    private fun proceedWithGetEnrollment(emailAddress: String, completion: (IDRestorationCompletion) -> Unit) {
        idRestorationService?.getEnrollment(object : Callback<List<IDRestoration>> {
            override fun onFailure(error: Error) {
                when (error) {
                    // On an expired token, a successful refresh restarts from `sendOTP`, which
                    // repeats the lookup instead of retrying only this call.
                    Error.EXPIRED_TOKEN -> {
                        val tokenUtils = UnifiedDigitalSecureImpl.getInstance()
                        val refreshSuccess = tokenUtils.localRefreshToken(" sendIdRestorationEmailOtp ")
                        if (refreshSuccess) {

                            sendOTP(emailAddress, completion)
                        } else {

                            completion(IDRestorationCompletion.error(error))
                        }
                    }
                    else -> {

                        Utils.logToLoggerApi("error", "10007", "DGS- $error invoked from IDRestoration sendOTP")

                        completion(IDRestorationCompletion.error(error))
                    }
                }
            }

            override fun onSuccess(result: List<IDRestoration>) {
                // Only the first `IDRestorationEmail` in the list counts; an empty list or one
                // with no email entry gives null.
                val existingEmail = result.find { it is IDRestorationEmail } as? IDRestorationEmail
                Utils.logToLoggerApi("debug", "10002", "DGS- Existing email: ${existingEmail?.emailAddress ?: "None"}")
                if (existingEmail != null && existingEmail.emailAddress != emailAddress) {
                    // Reads `enrollmentId` from the private field through reflection. If that
                    // throws, it falls back to the public `getEnrollmentId` getter. If both throw,
                    // or the value is not a String, the result is null.
                    val enrollmentId = try {
                        val field = IDRestorationEmail::class.java.getDeclaredField("enrollmentId")
                        field.isAccessible = true
                        field.get(existingEmail) as? String
                    } catch (reflectionError: Exception) {
                        try {
                            val getEnrollmentId = IDRestorationEmail::class.java.getMethod("getEnrollmentId")
                            getEnrollmentId.invoke(existingEmail) as? String
                        } catch (methodError: Exception) {
                            Utils.logToLoggerApi("warning", "10003", "DGS- Could not access enrollmentId for deletion: $reflectionError & $methodError")
                            null
                        }
                    }
                    // Without an id nothing can be deleted, so the OTP is sent for a new email
                    // object without touching the existing enrollment.
                    if (enrollmentId != null) {
                        Utils.logToLoggerApi("debug", "10004", "DGS- Deleting enrollment with ID: $enrollmentId")
                        proceedWithDeleteAsset(enrollmentId, emailAddress, completion)
                    } else {
                        proceedWithSendOTP(null, emailAddress, completion)
                    }
                } else {
                    proceedWithSendOTP(existingEmail, emailAddress, completion)
                }
            }
        })
    }

    private fun proceedWithSendOTP(enrollmentEmail: IDRestorationEmail?, emailAddress: String, completion: (IDRestorationCompletion) -> Unit)
    {
        // Shadows the parameter so it can be reassigned when null.
        var enrollmentEmail = enrollmentEmail
        if (enrollmentEmail == null) {
            // Builds a new email object from a fixed first argument and the requested address.
            enrollmentEmail = IDRestorationEmail("my email", emailAddress)
            Utils.logToLoggerApi("debug", "10008", "DGS- Proceeding to send OTP to new email: $emailAddress")
        }

        idRestorationService?.sendOtp(enrollmentEmail, object : Callback<Otp> {
            override fun onFailure(error: Error) {
                when (error) {
                    Error.EXPIRED_TOKEN -> {
                        val tokenUtils = UnifiedDigitalSecureImpl.getInstance()
                        val refreshSuccess = tokenUtils.localRefreshToken(" sendIdRestorationEmailOtp ")
                        if (refreshSuccess) {

                            // The refresh retry restarts from `sendOTP`, so the enrollment lookup
                            // and any deletion run again.
                            sendOTP(emailAddress, completion)
                        } else {

                            completion(IDRestorationCompletion.error(error))
                        }
                    }
                    else -> {

                        Utils.logToLoggerApi("error", "15003", "DGS- $error invoked from IDRestoration sendIdRestorationEmailOtp")

                        completion(IDRestorationCompletion.error(error))
                    }
                }
            }

            override fun onSuccess(result: Otp) {
                // The state is saved only on success, so a failed send leaves any earlier email
                // and OTP in place.
                storedEmail = enrollmentEmail
                sentOtp = result


                Utils.logToLoggerApi("info", "10009", "DGS- IDRestoration sendOTP completed successfully for email: $emailAddress")

                completion(IDRestorationCompletion.success(result))
            }
        })
    }

    /**
     * Precondition: a successful `sendOTP` must have run first. Otherwise the completion gets an
     * error and no service call is made.
     */
    fun enroll(otpCode : String, completion:  (IDRestorationCompletion) -> Unit) {
        try {

            Utils.logToLoggerApi("info", "10009", "DGS- IDRestoration enroll started")

            if (storedEmail == null || sentOtp == null) {
                completion(IDRestorationCompletion.error(Exception("IdentityRestorationInterface - idRestorationManager stored email or previous otp not found")))
                return
            }

            // Set OTP code
            sentOtp!!.otpCode = otpCode



            // The `!!` calls rely on the null check just above. The code is written into the
            // stored `Otp` itself, so a retry after a token refresh sends the same object again.
            idRestorationService?.enroll(storedEmail!! , sentOtp!!, object : Callback<Boolean> {
                override fun onFailure(error: Error) {
                    when (error) {
                        Error.EXPIRED_TOKEN -> {
                            val tokenUtils = UnifiedDigitalSecureImpl.getInstance()
                            val refreshSuccess = tokenUtils.localRefreshToken(" enroll ")
                            if (refreshSuccess) {

                                // Re-enters `enroll` with the same code, which passes the state
                                // check again and rewrites `otpCode` before resending.
                                enroll(otpCode, completion)
                            } else {

                                completion(IDRestorationCompletion.error(error))
                            }
                        }
                        else -> {

                            Utils.logToLoggerApi("error", "10009", "DGS- $error invoked from IDRestoration enroll")

                            // Unlike the other methods, which pass the service `Error` straight
                            // through, this branch wraps it in an `Exception` whose message names
                            // the error.
                            completion(IDRestorationCompletion.error(Exception("IdentityRestorationInterface - $error")))
                        }
                    }
                }

                override fun onSuccess(result: Boolean) {

                    Utils.logToLoggerApi("info", "10015", "DGS- IDRestoration enroll completed successfully")

                    completion(IDRestorationCompletion.success(result))
                }
            })
        } catch (e: Exception) {

            Utils.logToLoggerApi("error", "10016", "DGS- Exception in IDRestoration enroll: $e")

            completion(IDRestorationCompletion.error(Exception("IdentityRestorationInterface - ${e}")))
        }
    }

    /**
     * Succeeds with the first enrolled email address, or with null when no email enrollment
     * exists.
     */
    fun getEnrollment(completion: (IDRestorationCompletion) -> Unit) {
        try {
            idRestorationService?.getEnrollment(object : Callback<List<IDRestoration>> {
                override fun onSuccess(result: List<IDRestoration>) {
                    val email = result.find { it is IDRestorationEmail } as? IDRestorationEmail
                    // A null address here means "not enrolled", not a failure.
                    completion(IDRestorationCompletion.success(email?.emailAddress))
                }

                override fun onFailure(error: Error) {
                    when (error) {
                        Error.EXPIRED_TOKEN -> {
                            val tokenUtils = UnifiedDigitalSecureImpl.getInstance()
                            val refreshSuccess = tokenUtils.localRefreshToken(" getEnrollment ")
                            if (refreshSuccess) {

                                getEnrollment(completion)
                            } else {


                                completion(IDRestorationCompletion.error(error))
                            }
                        }
                        else -> {

                            Utils.logToLoggerApi("error", "10010", "DGS- $error invoked from IDRestoration getEnrollment")

                            completion(IDRestorationCompletion.error(error))
                        }
                    }
                }
            })
        } catch (e: Exception) {
            completion(IDRestorationCompletion.error(e))
        }
    }

    /**
     * Needs the state from a successful `sendOTP`. On success the new `Otp` replaces `sentOtp`, so
     * a later `enroll` writes the code into the latest OTP.
     */
    fun resendOTP(completion : (IDRestorationCompletion) -> Unit) {
        try {
            if (storedEmail == null || sentOtp == null) {
                completion(IDRestorationCompletion.error(Exception("Stored email or previous otp not found.")))
                return
            }

            // Sends the stored email together with the previous OTP, not just the address.
            idRestorationService?.resendOtp(storedEmail!!, sentOtp!!, object :
                Callback<Otp> {
                override fun onSuccess(result: Otp) {
                    sentOtp = result
                    completion(IDRestorationCompletion.success(result))
                }

                override fun onFailure(error: Error) {
                    when (error) {
                        Error.EXPIRED_TOKEN -> {
                            val tokenUtils = UnifiedDigitalSecureImpl.getInstance()
                            val refreshSuccess = tokenUtils.localRefreshToken(" resendOTP ")
                            if (refreshSuccess) {

                                // The retry reads `storedEmail` and `sentOtp` again, so it uses
                                // whatever they hold at that time.
                                resendOTP(completion)
                            } else {

                                completion(IDRestorationCompletion.error(error))
                            }
                        }
                        else -> {

                            Utils.logToLoggerApi("error", "10008", "DGS- $error invoked from IDRestoration resendOTP")

                            completion(IDRestorationCompletion.error(error))
                        }
                    }
                }
            })
        } catch (e: Exception) {
            completion(IDRestorationCompletion.error(e))
        }
    }


    /**
     * Public entry point for the whole sending flow. The result comes later through `completion`
     * from the service callbacks; the `catch` only covers exceptions thrown before the lookup is
     * issued.
     */
    fun sendOTP(emailAddress: String, completion : (IDRestorationCompletion) -> Unit) {
        try {
            Utils.logToLoggerApi("info", "10001", "DGS- IDRestoration sendOTP started for email: $emailAddress")
            


            proceedWithGetEnrollment(emailAddress, completion)
        } catch (e: Exception) {

            completion(IDRestorationCompletion.error(e))
        }
    }




}
