/*
 * One tab entry parsed from JSON, pairing a label with the action it triggers.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom

import org.apache.commons.lang3.builder.ToStringBuilder

open class TabResponse {
  /**
   * The private setter blocks Kotlin writes, but Gson writes the backing field reflectively.
   */
  @SerializedName("label")
  var label: LabelAtom? =  null
    private set

  @SerializedName("action")
  var action: Action? =  null
    private set

  /**
   * Reflective dump of label and action for debugging.
   */
  override fun toString(): String {
    return ToStringBuilder.reflectionToString(this)
  }
}
