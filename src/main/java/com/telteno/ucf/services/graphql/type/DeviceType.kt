package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

class DeviceType {
  companion object {
    /**
     * Type descriptor for the "Device" schema type, built once from the type name.
     */
    val type: ObjectType = ObjectType.Builder("Device").build()
  }
}
