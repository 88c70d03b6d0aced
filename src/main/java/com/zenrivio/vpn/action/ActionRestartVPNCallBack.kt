package com.zenrivio.vpn.action

import com.android.mcafee.common.event.SubscriptionVPNRestart
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.data.VpnDataCallback

/**
 * Answer to the plan change that ActionRestartVPN requests: once the VPN service has the new plan,
 * the VPN is restarted on it (as after a provision id change); a failure is only logged.
 */
class ActionRestartVPNCallBack : VpnDataCallback {

    override fun onSuccess(response: String) {
        McLog.d(TAG, "plan change done, restarting VPN")
        SubscriptionVPNRestart(true).publish()
    }

    override fun onError(errorMsg: String) {
        McLog.e(TAG, "plan change failed: $errorMsg")
    }

    companion object {
        private const val TAG = "ActionRestartVPNCallBack"
    }
}
