package com.telteno.ucf.domain.b

import com.telteno.ucf.interfaces.config.ConfigState
import com.telteno.ucf.interfaces.config.ServicesConfig

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each received [ConfigState] to its [ServicesConfig] and passes it on.
 *
 * @param collector The collector that receives the mapped [ServicesConfig] values.
 */
class ServiceMappingCollector(private val collector: FlowCollector<ServicesConfig?>): FlowCollector<ConfigState?> {
  /**
   * A null state is passed on as null rather than skipped, so every upstream value yields one
   * emission.
   */
  override suspend fun emit(value: ConfigState?) {
    collector.emit(value?.servicesConfig())
  }
}
