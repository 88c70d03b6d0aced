package com.telteno.ucf.domain.b

import com.telteno.ucf.interfaces.config.ConfigState
import com.telteno.ucf.interfaces.config.ServicesConfig

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each [ConfigState] of [source] to its [ServicesConfig].
 *
 * @param source A flow of [ConfigState] values.
 */
class ServiceMappingFlow(private val source: Flow<ConfigState?>): Flow<ServicesConfig?> {
  /**
   * Nothing is read from source until this flow is collected, and each collection collects source
   * anew.
   */
  override suspend fun collect(collector: FlowCollector<ServicesConfig?>) {
    source.collect(ServiceMappingCollector(collector))
  }
}
