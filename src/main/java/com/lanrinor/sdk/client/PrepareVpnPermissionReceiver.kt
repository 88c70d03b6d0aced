/*
 * Receives the VPN permission activity's result through a Handler-backed result receiver and
 * forwards it to the callback as granted or denied.
 */
package com.lanrinor.sdk.client

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import com.lanrinor.sdk.view.PermissionResultReceiver
import com.lanrinor.sdk.view.PolarCallback

class PrepareVpnPermissionReceiver(private val cb : PolarCallback, handler: Handler) : PermissionResultReceiver(handler) {
    override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
        TBLog.d("PolarClient", "Received result from VpnPermissionActivity: $resultCode")
        // Only RESULT_OK grants; cancellation or any other code counts as denied.
        return when (resultCode) {
            Activity.RESULT_OK -> {
                cb.onPermissionGranted()
            }

            else -> {
                cb.onPermissionDenied()
            }
        }
    }
}
