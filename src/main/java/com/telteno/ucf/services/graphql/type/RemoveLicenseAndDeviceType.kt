package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

class RemoveLicenseAndDeviceType {
  companion object {
    /**
     * Type descriptor for the "RemoveLicenseAndDevice" schema type, built once from the
     * type name.
     */
    val type: ObjectType = ObjectType.Builder("RemoveLicenseAndDevice").build()
  }
}
