/*
 * Handles a failed driving-licence asset add by choosing, from the Error, whether to refresh the
 * token and call addDrivingLicenseAsset again, retry once after a gateway-type error, or report
 * failure. Each path either forwards completion to a new addDrivingLicenseAsset call with the same
 * licence number, last name and label, or calls completion once with
 * DarkWebMonitoringCompletion.error carrying this error.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.stp.exception.Error
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.utils.Utils
import timber.log.Timber

internal fun DarkWebMonitoringImpl.addDrivingLicenseAssetOnFailure(error: Error, dlNumber: String, lastName: String, label: String, completion: (result: DarkWebMonitoringCompletion) -> Unit, isRetriedOnes: Boolean) {
    Timber.d("$TAG onFailure addDrivingLicenseAsset $error")
    when (error) {
        Error.EXPIRED_TOKEN -> {
            // The retry depends on the Boolean this call returns, so the refresh finishes before
            // the asset add is sent again.
            val isSuccess = UnifiedDigitalSecureImpl.getInstance().localRefreshToken(" addDrivingLicenseAsset ")
            Timber.d("$TAG onFailure localRefreshToken returned $isSuccess addDrivingLicenseAsset")
            if (isSuccess) {
                // The call omits isRetriedOnes, so it runs with the default value of that
                // parameter.
                addDrivingLicenseAsset(dlNumber, lastName, label, completion = completion)
            } else {
                // A refresh that fails is reported as EXPIRED_TOKEN, and no logger entry is
                // written for it.
                completion(DarkWebMonitoringCompletion.error(error))
            }
        }
        Error.BAD_GATEWAY,
        Error.FAILED_DEPENDENCY,
        Error.GATEWAY_TIMEOUT -> {
              // Only the first failure of these kinds is retried, with isRetriedOnes = true. A
              // repeat failure finds the flag set and goes to the else branch, which logs it and
              // reports the error.
              if (!isRetriedOnes)
              {
                  addDrivingLicenseAsset(dlNumber, lastName, label, completion, isRetriedOnes = true)
              } else {
                  Utils.logToLoggerApi(
                      "info",
                      "10005",
                      "DGS- $error invoked from addDrivingLicenseAsset"
                  )
                  completion(DarkWebMonitoringCompletion.error(error))
              }
        }
        else -> {
            // Any other error is logged and then returned through completion, with no retry.
            Utils.logToLoggerApi(
                "info",
                "10005",
                "DGS- $error invoked from addDrivingLicenseAsset"
            )
            completion(DarkWebMonitoringCompletion.error(error))
        }
    }
}
