/*
 * Holds one process-wide SBConfigurations that wraps the caller's SBConfig and forwards URL reads
 * and writes to it. createAndGetInstance creates it on the first call and returns that same object
 * afterwards, ignoring later arguments. getInstanceOnly returns null until then.
 */
package com.zenrivio.sb.storage

import com.zenrivio.sb.core.SBConfigurations
import com.zenrivio.sdk.sb.SBConfig

internal class SBConfigurationImpl(private val sbConfig: SBConfig) : SBConfigurations {


  override fun getIpv4Url(): String {
    return sbConfig.getIpv4Url()
  }

  override fun getIpv6Url(): String {
    return sbConfig.getIpv6Url()
  }

  override fun setIpv4Url(value: String) {
    sbConfig.setIpv4Url(value)
  }

  override fun setIpv6Url(value: String) {
    sbConfig.setIpv6Url(value)
  }

  fun getSbConfig(): SBConfig {
    return sbConfig
  }

  companion object {
    private var instance: SBConfigurations? = null

    @Synchronized
    fun createAndGetInstance(sbConfig: SBConfig): SBConfigurations {
      if (instance == null) {
        instance = SBConfigurationImpl(sbConfig)
      }
      return instance as SBConfigurations
    }

    fun getInstanceOnly(): SBConfigurations? {
      return instance
    }

    /**
     * Clearing instance lets the next createAndGetInstance wrap a new config.
     */
    internal fun resetOnlyForTesting() {
      instance = null
    }
  }
}
