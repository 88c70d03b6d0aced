package com.telteno.ucf.services.graphql.type

import androidx.media3.extractor.mkv.b_2
import com.apollographql.apollo3.api.ObjectType

class BaseChildType {
  companion object {
    /**
     * Type descriptor for the "BaseChild" schema type, built once by b_2.d from the type name.
     */
    val type: ObjectType = b_2.d("BaseChild")
  }
}
