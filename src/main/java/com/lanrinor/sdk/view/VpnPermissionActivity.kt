/*
 * Runs the system VPN consent flow in its own activity. A caller starts it with a result receiver
 * in the intent extras. onCreate asks VpnService.prepare for a consent intent and launches it.
 * onActivityResult then reports RESULT_OK or RESULT_CANCELED back through the receiver and
 * finishes. Analytics steps are recorded at launch and when the consent step ends.
 */
package com.lanrinor.sdk.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.os.Parcelable
import android.os.ResultReceiver
import com.lanrinor.sdk.analytics.PolarAnalyticsController
import com.lanrinor.sdk.client.TBLog

/**
 * Class that handles the actual VPN consent request, upon which the Google-specific
 * UI dialogue will be shown.
 */
class VpnPermissionActivity : Activity() {

    companion object {
        private const val TAG = "VpnPermissionActivity"

        private const val VPN_PERMISSION_CODE = 7824

        private const val KEY_RECEIVER = "KEY_RECEIVER"

        fun prepareVpnService(context: Context): Intent? {
            return VpnService.prepare(context)
        }

        fun startVpnPermissionActivity(
            context: Context,
            permissionReceiver: PermissionResultReceiver?
        ) {
            val intent = Intent(context, VpnPermissionActivity::class.java)
                .putExtra(KEY_RECEIVER, permissionReceiver)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun finish() {
        super.finish()
        // Zero animation resources suppress the exit transition, so the activity closes with no
        // visible animation.
        overridePendingTransition(0, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val receiver = intent.getParcelableExtra<Parcelable>(KEY_RECEIVER) as ResultReceiver?
        if (receiver != null) {
            // Only a matching request code together with RESULT_OK counts as granted; any other
            // combination is reported as cancelled.
            if (requestCode == VPN_PERMISSION_CODE && resultCode == RESULT_OK) {
                PolarAnalyticsController.endOfUserAuthorizationStep(true)
                receiver.send(RESULT_OK, Bundle())
            } else {
                PolarAnalyticsController.endOfUserAuthorizationStep(false)
                receiver.send(RESULT_CANCELED, Bundle())
            }
        } else {
            PolarAnalyticsController.endOfUserAuthorizationStep(false)
            TBLog.e(
                TAG,
                "ResultReceiver is null, thus no Activity result can be sent."
            )
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PolarAnalyticsController.endOfSdkStep()
        // prepare returns null when consent is already granted, and in that case no consent screen
        // is launched.
        prepareVpnService(this)?.let { startActivityForResult(it, VPN_PERMISSION_CODE) }
    }
}
