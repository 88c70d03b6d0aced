package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Holder of the MyUuidType type descriptor that the compiled selections read.
 */
class MyUuids {
  object MyUuidType {
    @JvmStatic
    fun type(): ObjectType = ObjectType.Builder("MyUuids").build()
  }
}
