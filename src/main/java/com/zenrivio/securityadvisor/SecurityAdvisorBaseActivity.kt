package com.zenrivio.securityadvisor

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the older security advisor screens: fetchToken asks for the advisor token and hands the
 * result to onTokenReceived, or calls onTokenFailed when none came.
 *
 * Stand-in: the advisor sign-in (token) service is not rebuilt for these screens (the token manager
 * is reached only through the newer screens' Dagger graph), so a fetch ends with no token.
 */
abstract class SecurityAdvisorBaseActivity : AppCompatActivity() {

    private val mainHandler = Handler(Looper.getMainLooper())

    /** True while a token fetch runs. */
    protected var isFetchingToken = false
        private set

    protected fun fetchToken() {
        if (isFetchingToken) return
        isFetchingToken = true
        mainHandler.post {
            if (!isFinishing) onTokenFailed()
        }
    }

    /** Drops a fetch that is still under way, so that the next fetch asks again. */
    protected fun resetState() {
        isFetchingToken = false
        mainHandler.removeCallbacksAndMessages(null)
    }

    protected fun onTokenFetchDone() {
        isFetchingToken = false
    }

    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    abstract fun onTokenReceived(token: String)

    abstract fun onTokenFailed()
}
