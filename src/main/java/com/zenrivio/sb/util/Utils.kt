/*
 * Helpers for network state and choosing the DNS host. getUrl reads the singleton created by
 * SBConfigurationImpl.createAndGetInstance, so it returns an empty string until a config has been
 * stored.
 */
package com.zenrivio.sb.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

import com.zenrivio.sb.core.ProtocolType
import com.zenrivio.sb.core.SBConfigurations
import com.zenrivio.sb.storage.SBConfigurationImpl

internal object Utils {
  fun isNetworkConnected(context: Context): Boolean {
    val cm: ConnectivityManager =
      context.getApplicationContext()
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork: NetworkInfo? = cm.getActiveNetworkInfo()
    // With no active network, the result is false.
    return if (activeNetwork != null) activeNetwork.isConnected() else false
  }

  fun getUrl(type: ProtocolType): String {
    var url = ""
    val sbConfig: SBConfigurations = SBConfigurationImpl.getInstanceOnly() ?: return url
    when (type) {
      ProtocolType.IPV4 -> {
        // A blank configured value, such as an empty or whitespace-only string, falls back to the
        // built-in host for that protocol.
        url = if (!sbConfig.getIpv4Url().isBlank()) sbConfig.getIpv4Url()
        else "dnsproxy.dns-filter.example"
      }
      ProtocolType.IPV6 -> {
        url = if (!sbConfig.getIpv6Url().isBlank()) sbConfig.getIpv6Url()
        else "dnssix.dns-filter.example"
      }
    }
    return url
  }
}
