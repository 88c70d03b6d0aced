/*
 * Gets the user's VPN consent and then starts the safe-browsing service. Each stage is reported
 * back through a ResultReceiver as an SBConnectionStatus ordinal with a null bundle. Callers use
 * startVPN: when VpnService.prepare returns null the service starts at once, otherwise this
 * activity is launched in a new task. The activity asks for consent in onCreate. onActivityResult
 * is reached either from the system dialog or directly when consent already exists; it starts the
 * service when allowed and then finishes.
 */
package com.zenrivio.sb.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.os.ResultReceiver
import com.zenrivio.android.debug.McLog
import com.zenrivio.sb.core.SBConnectionStatus
import com.zenrivio.sb.core.SafeBrowsingService

class SafeBrowsingSetup : Activity() {


    /**
     * Passing 0,0 to overridePendingTransition removes the exit animation when the activity
     * closes.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0,0)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The receiver travels in the launching intent under "result_receiver". If the extra is
        // missing, even a RESULT_OK reply takes the declined branch below, where the safe call
        // sends nothing and the service is not started.
        val resultReceiver = intent.getParcelableExtra<ResultReceiver>("result_receiver")
        McLog.d("SafeBrowsingService", "onActivityResult() resultcode : $resultCode")

        if(null != resultReceiver && resultCode == RESULT_OK){
            // The dummy request code marks the direct call from onCreate when consent already
            // existed, so PERMISSION_GIVEN is sent only after the user accepted the system dialog.
            if(requestCode != REQUEST_CODE_DUMMY) {
                val status = SBConnectionStatus.PERMISSION_GIVEN
                resultReceiver.send(status.ordinal, null)
            }
            startSafeBrowsingService(
                this,
                resultReceiver
            )
        }else{
            McLog.d("SafeBrowsingService", "onActivityResult() permission declined")
            val status = SBConnectionStatus.PERMISSION_DECLINED
            resultReceiver?.send(status.ordinal, null)

        }
        // Every path finishes the activity, so it lives only for one consent request.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = VpnService.prepare(this)
        if (intent != null) {
            val resultReceiver = getIntent().getParcelableExtra<ResultReceiver>("result_receiver")
            resultReceiver?.send(SBConnectionStatus.PERMISSION_NEEDED.ordinal, null)
            // Request code 0 differs from REQUEST_CODE_DUMMY, so a RESULT_OK reply reports
            // PERMISSION_GIVEN before the service starts.
            startActivityForResult(intent, 0)
        } else {
            onActivityResult(REQUEST_CODE_DUMMY, RESULT_OK, Intent()) // permission already granted
        }
    }


    companion object{
        private const val REQUEST_CODE_DUMMY = 101

        private fun startSetupActivity(
            context: Context,
            resultReceiver: ResultReceiver
        ) {
            try {
                val appContext = context.applicationContext
                val activityIntent = Intent(context, SafeBrowsingSetup::class.java).apply {
                    putExtra("result_receiver", resultReceiver)
                    // FLAG_ACTIVITY_NEW_TASK is needed because the start goes through the
                    // application context, which is not an activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }

                appContext.startActivity(activityIntent)
            } catch (e: Exception) {
                // A failure to launch is reported to the receiver as FAILED instead of being
                // thrown to the caller.
                resultReceiver.send(SBConnectionStatus.FAILED.ordinal, null)
            }
        }

        private fun startSafeBrowsingService(
            context: Context,
            resultReceiver: ResultReceiver
        ) {
            try {
                val sbIntent = Intent(context, SafeBrowsingService::class.java).apply {
                    action = "com.zenrivio.sdk.sb.start"
                    putExtra("result_receiver", resultReceiver)
                }
                context.startService(sbIntent)
            } catch (e: Exception) {
                resultReceiver.send(SBConnectionStatus.FAILED.ordinal, null)
            }
        }

        fun startVPN(
            context: Context,
            resultReceiver: ResultReceiver
        ) {
            // prepare returns null when this app already holds VPN consent, so no setup UI is
            // needed.
            val intent = VpnService.prepare(context)
            if (intent == null) {
                startSafeBrowsingService(
                    context,
                    resultReceiver
                )
            } else {
                startSetupActivity(context,resultReceiver)
            }

        }


    }

}
