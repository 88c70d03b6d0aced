package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Holder of the PlatformType type descriptor that the compiled selections read.
 */
class Platforms {
  object PlatformType {
    @JvmStatic
    fun type(): ObjectType = FamilyRulesPlatformConfigType.type
  }
}
