/*
 * Connects the safe-browsing SDK interface to SafeBrowsingSetup and SafeBrowsingService.
 * initialize stores the config once, enableSafeBrowsing starts setup only when a network is up,
 * and disableSafeBrowsing sends a stop intent to the service. Both paths pass the same
 * ResultReceiver. Its status code drives the registered callback and the enabled flag that
 * isSafeBrowsingEnabled reports.
 */
package com.zenrivio.sb.impl

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver

import com.zenrivio.android.debug.McLog
import com.zenrivio.android.framework.GenericDelegable
import com.zenrivio.sb.core.SBConnectionStatus
import com.zenrivio.sb.core.SafeBrowsingService
import com.zenrivio.sb.storage.SBConfigurationImpl
import com.zenrivio.sb.util.Utils
import com.zenrivio.sb.view.SafeBrowsingSetup
import com.zenrivio.sdk.sb.SBConfig
import com.zenrivio.sdk.sb.SafeBrowsing
import com.zenrivio.sdk.sb.SafeBrowsingCallback

internal class SafeBrowsingImpl(context: Context) : GenericDelegable(context),
  SafeBrowsing {
  /**
   * Reflects only the last status received, and stays false until a CONNECTED result arrives.
   */
  private var enabled = false
  private val logTag: String = "SafeBrowsingImpl"
  /**
   * Set by enableSafeBrowsing and kept afterwards, so replies to a stop request also reach it;
   * each branch skips it while null.
   */
  private var callback: SafeBrowsingCallback? = null
  // Receives connection status updates; only CONNECTED marks safe browsing as enabled
  private val resultReceiver = object : ResultReceiver(
    Handler(
      Looper.getMainLooper()
    )
  ) {
    // resultCode is matched against SBConfigurationStatus ordinals, so the sender must pass
    // ordinals, and reordering that enum changes which branch runs. For example, CONNECTED.ordinal
    // calls onConnected and sets enabled to true. The Handler uses the main looper, so callbacks
    // run on the main thread.
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
      if (resultCode == SBConnectionStatus.CONNECTED.ordinal) {
        if (callback != null) {
          callback!!.onConnected()
        }
        enabled = true
      } else if (resultCode == SBConnectionStatus.DISCONNECTED.ordinal) {
        if (callback != null) {
          callback!!.onDisconnected()
        }
        enabled = false
      } else if (resultCode == SBConnectionStatus.REVOKED.ordinal) {
        if (callback != null) {
          callback!!.onRevoked()
        }
        enabled = false
      } else if (resultCode == SBConnectionStatus.PERMISSION_NEEDED.ordinal) {
        if (callback != null) {
          callback!!.onPermissionNeeded()
        }
        enabled = false
      } else if (resultCode == SBConnectionStatus.PERMISSION_GIVEN.ordinal) {
        if (callback != null) {
          callback!!.onPermissionGiven()
        }
        enabled = false
      } else if (resultCode == SBConnectionStatus.PERMISSION_DECLINED.ordinal) {
        if (callback != null) {
          callback!!.onPermissionDeclined()
        }
        enabled = false
      } else if (resultCode == SBConnectionStatus.NO_INTERNET.ordinal) {
        if (callback != null) {
          callback!!.onPermissionDeclined()
        }
        enabled = false
      } else if (resultCode == SBConnectionStatus.ERROR.ordinal) {
        if (callback != null) {
          callback!!.onError(resultData?.getString("error_message"))
        }
        enabled = false
      } else {
        if (callback != null) {
          callback!!.onFailed()
        }
        enabled = false
      }

    }
  }

  /**
   * Returns early when initializationCheck(true) is true, keeping the first configuration.
   * createAndGetInstance also keeps any existing instance, so a later config is dropped.
   */
  override fun initialize(sbConfig: SBConfig) {
    McLog.d(logTag, "SafeBrowsing initialize called")
    if (initializationCheck(true)) {
      McLog.w(logTag, "SafeBrowsing already initialized")
      return
    }
    SBConfigurationImpl.createAndGetInstance(sbConfig)
    super.initialize()
    McLog.d(logTag, "SafeBrowsing initialization completed")
  }

  override fun isInitialized(): Boolean {
    return initializationCheck(true)
  }

  override fun getName(): String {
    return "mfe.safe.browsing"
  }

  override fun enableSafeBrowsing(
    context: Context,
    safeBrowsingCallback: SafeBrowsingCallback
  ) {
    // Without a network, setup is skipped and enabled keeps its value.
    callback = safeBrowsingCallback
    if (Utils.isNetworkConnected(context)) {
      SafeBrowsingSetup.startVPN(context, resultReceiver)
    } else {
      safeBrowsingCallback.networkUnAvailable()
    }
  }

  override fun disableSafeBrowsing(context: Context) {
    val intent = Intent(
      context,
      SafeBrowsingService::class.java
    )
    intent.setAction("com.zenrivio.sdk.sb.stop")
    intent.putExtra(
      "result_receiver",
      resultReceiver
    )
    // The stop request carries the shared receiver, so the service's reply updates enabled through
    // the same branches.
    getContext().startService(intent)
  }

  override fun isSafeBrowsingEnabled(): Boolean {
    return enabled
  }
}
