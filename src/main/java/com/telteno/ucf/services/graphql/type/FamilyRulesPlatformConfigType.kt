package com.telteno.ucf.services.graphql.type

import com.apollographql.apollo3.api.ObjectType

class FamilyRulesPlatformConfigType {
  companion object {
    /**
     * Type descriptor for the "FamilyRulesPlatformConfig" schema type, built once from
     * the type name.
     */
    val type: ObjectType = ObjectType.Builder("FamilyRulesPlatformConfig").build()
  }
}
