package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Holder of the SecurityType type descriptor that the compiled selections read.
 */
class DeviceFields {
  object SecurityType {
    @JvmStatic
    fun type(): ObjectType = ObjectType.Builder("DeviceSecurity").build()
  }
}
