/*
 * Binds the app process to a cellular network on request and later unbinds it, reporting each
 * outcome through a CellularCallback. start asks the system for a cellular network with internet
 * capability, starts a 5000 ms timer, and binds the process when the system delivers that network;
 * if the timer finishes first, the process is unbound and a timeout is reported. The one
 * registered NetworkCallback and the mMobileNetworkStarted flag are shared by start, stop and the
 * timer, and any earlier callback is unregistered before a new request. stop unbinds and clears
 * the flag whatever the prior state.
 */
package com.pelvatix.uafidentity.athm.cellular

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.CountDownTimer
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.pelvatix.uafidentity.athm.data.NetworkAuthenticationManagerImpl

/**
 * CellularClient handles switching the process to the cellular network and back to the default
 * network.
 */
class CellularClient @JvmOverloads constructor(
    private val mContext: Context
) {
    /**
     * Used here only to log failed attempts to unregister the network callback.
     */
    private val networkAuthenticationManagerImpl = NetworkAuthenticationManagerImpl()
    /**
     * Set once onAvailable has bound the process to cellular; the timeout reads it to decide
     * whether to fall back, and stop resets it.
     */
    internal var mMobileNetworkStarted: Boolean = false
    private val mConnectivityManager: ConnectivityManager
    /**
     * Callback from the latest request, or null when none is held; cleared by
     * switchBackToDefaultNetwork and before each new request.
     */
    private var mNetworkCallback: ConnectivityManager.NetworkCallback? = null

    init {
        val context = mContext
        mConnectivityManager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Checked before the timer or the request is started, since requestNetwork needs
     * CHANGE_NETWORK_STATE.
     */
    private fun checkNetworkStateChangePermission(): Boolean =
        (ContextCompat.checkSelfPermission(
            mContext,
            Manifest.permission.CHANGE_NETWORK_STATE
        )
                == PackageManager.PERMISSION_GRANTED)

    internal fun switchBackToDefaultNetwork(): Boolean {
        // Passing null drops the process binding so sockets use the default network again; the
        // returned boolean is the method's result, not the outcome of unregistering.
        val boundToNetwork = mConnectivityManager.bindProcessToNetwork(null)
        if (mNetworkCallback != null) {
            try {
                mConnectivityManager.unregisterNetworkCallback(mNetworkCallback as ConnectivityManager.NetworkCallback)
            } catch (e: IllegalArgumentException) {
                // Reached when the callback was never registered or was already removed; the error
                // is logged at info level and the switch-back carries on.
                networkAuthenticationManagerImpl.log(
                    "11010",
                    "Identity - mNetworkCallback is not registered while switching back to default network - $e",
                    "info"
                )
            }
            // Cleared even when unregistering threw, so a later call does not try the same
            // callback again.
            mNetworkCallback = null
        }
        return boundToNetwork
    }

    private fun useCellularNetworkApi(callback: CellularCallback) {
        // Only networks on cellular transport that offer internet capability can satisfy this
        // request.
        val request: NetworkRequest =
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()
        // Releases the request from an earlier start so that only one callback stays registered.
        if (mNetworkCallback != null) {
            try {
                mConnectivityManager
                    .unregisterNetworkCallback(mNetworkCallback as ConnectivityManager.NetworkCallback)
            } catch (e: IllegalArgumentException) {
                networkAuthenticationManagerImpl.log(
                    "11010",
                    "Identity - mNetworkCallback is not registered - $e",
                    "info"
                )
            }
            mNetworkCallback = null
        }
        // Falls back to the default network if the cellular network is not up before the timeout.
        val timer = object : CountDownTimer(
            NETWORK_CONNECTION_TIMEOUT.toLong(),
            (NETWORK_CONNECTION_TIMEOUT / 50).toLong()
        ) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                // Does nothing if onAvailable already succeeded; the timeout is reported only when
                // unbinding succeeds, so a failed unbind reports nothing.
                if (!mMobileNetworkStarted) {
                    if (switchBackToDefaultNetwork()) {
                        callback.onCellularStartFailed(
                            CellularError(
                                CellularError.CellularErrorDescription.NETWORK_CONNECTION_TIMED_OUT
                            )
                        )
                    }
                }
            }
        }
        mNetworkCallback =
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    // Cancelled first so onFinish cannot unbind a network that has just arrived.
                    timer.cancel()
                    val processBoundToNetwork: Boolean =
                        mConnectivityManager.bindProcessToNetwork(network)
                    if (processBoundToNetwork) {
                        mMobileNetworkStarted = true
                        callback.onCellularStartComplete()
                    } else {
                        callback.onCellularStartFailed(
                            CellularError(
                                CellularError.CellularErrorDescription.NETWORK_CONNECTION_FAILED
                            )
                        )
                    }
                }
            }
        // Without the permission, neither the timer nor the request is started, and only
        // onCellularPermissionFailure fires.
        if (checkNetworkStateChangePermission()) {
            timer.start()
            try {
                mConnectivityManager
                    .requestNetwork(
                        request,
                        mNetworkCallback as ConnectivityManager.NetworkCallback
                    )
            } catch (e: Exception) {
                // Appends the exception text to the standard message, giving "Failed to switch to
                // MOBILE Network, exceptionMessage - " followed by e.message.
                callback.onCellularStartFailed(
                    CellularError(
                        CellularError.CellularErrorDescription.NETWORK_CONNECTION_FAILED + ", exceptionMessage - " + e.message
                    )
                )
            }
        } else {
            callback.onCellularPermissionFailure(
                CellularError(
                    CellularError.CellularErrorDescription.PERMISSION_ERROR_CHANGE_NETWORK_STATE
                )
            )
        }
    }

    /**
     * bindProcessToNetwork needs API 23, hence the annotation; start returns at once and results
     * arrive through the callback.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun start(callback: CellularCallback) = useCellularNetworkApi(callback)

    fun stop(callback: CellularCallback?) {
        // Unbinding and clearing the flag happen even when callback is null; the callback only
        // learns whether bindProcessToNetwork(null) succeeded.
        val boundToDefault = switchBackToDefaultNetwork()
        mMobileNetworkStarted = false
        if (callback == null) {
            return
        }
        if (boundToDefault) {
            callback.onCellularStopComplete()
        } else {
            callback.onCellularStopFailed(
                CellularError(CellularError.CellularErrorDescription.NETWORK_CONNECTION_FAILED)
            )
        }
    }

    companion object {
        private val LOG_TAG = "CellularClient"
        /**
         * Milliseconds; divided by 50 to give the timer's tick interval.
         */
        private const val NETWORK_CONNECTION_TIMEOUT = 5000

        val version: String
            get() = "1.0.0-b"
    }
}
