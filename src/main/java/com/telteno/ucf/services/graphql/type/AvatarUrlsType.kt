package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

class AvatarUrlsType {
  companion object {
    /**
     * Type descriptor for the "AvatarUrls" schema type, built once from the type name.
     */
    val type: ObjectType = ObjectType.Builder("AvatarUrls").build()
  }
}
