package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Holder of the DeviceType type descriptor that the compiled selections read.
 */
class Devices {
  object DeviceType {
    @JvmStatic
    fun type(): ObjectType = com.telteno.ucf.services.graphql.type.DeviceType.type
  }
}
