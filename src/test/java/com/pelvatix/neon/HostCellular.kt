package com.pelvatix.neon

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import android.telephony.SubscriptionManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowConnectivityManager

/**
 * The phone's mobile data, which Robolectric's ConnectivityManager lacks (it keeps a network request but never
 * answers it): a request for a cellular network gets the phone's mobile network (onAvailable, on the main
 * looper) as a phone with a carrier SIM and mobile data on does; without a SIM (HostPhone) it stays unanswered.
 * Used as a shadow (@Config(shadows = [HostCellular::class])) by StartProgram and the tests that need it.
 */
@Implements(ConnectivityManager::class)
class HostCellular : ShadowConnectivityManager() {
    @Implementation
    override fun requestNetwork(request: NetworkRequest, networkCallback: ConnectivityManager.NetworkCallback) {
        super.requestNetwork(request, networkCallback)
        val app = RuntimeEnvironment.getApplication()
        if (!request.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            app.getSystemService(SubscriptionManager::class.java).activeSubscriptionInfoList.isNullOrEmpty()) return
        val mobile = getAllNetworks().firstOrNull { getNetworkCapabilities(it)?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true } ?: return
        Handler(Looper.getMainLooper()).post { if (networkCallback in networkCallbacks) networkCallback.onAvailable(mobile) }
    }
}
