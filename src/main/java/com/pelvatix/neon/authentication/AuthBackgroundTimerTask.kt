/*
 * Runs as a timer task that, on an IO coroutine, reads a stored L2-login flag; when it is set and
 * the KMSI screen flag is on, it clears that flag, sends the activity to the L2 or MDN screen and
 * clears the back stack, otherwise it clears the session.
 */
package com.pelvatix.neon.authentication

import android.os.Handler
import android.os.Looper
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.utils.clearBackStack
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.ui.activities.NeonMainActivity
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AuthBackgroundTimerTask(private val neonMainActivity: NeonMainActivity) : TimerTask() {
    override fun run() {
        CoroutineScope(Dispatchers.IO).launch {
            val isL2Login =
                LocalDataStore.getInstance(NeonApplication.appContext)
                    .getBoolean("IS_L2_LOGIN_AUTHENTICATION")
            // The stored value is nullable, so a missing flag counts as false.
            if (isL2Login == true && L2LoginAuthManager.IS_IN_KMSI_SCREEN) {
                L2LoginAuthManager.IS_IN_KMSI_SCREEN = false
                neonMainActivity.goToL2orMDNScreen()
                // The coroutine runs on an IO thread, so the back-stack clearing is posted to the
                // main looper.
                Handler(Looper.getMainLooper()).post {
                    neonMainActivity.clearBackStack()
                }
            } else {
                NeonMainActivity.clearSession()
            }
        }
    }
}
