/*
 * A single tag carrying a label and an optional action; Gson fills it.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

import org.apache.commons.lang3.builder.ToStringBuilder

open class TagMolecule : BaseTransferObject() {
  /**
   * The property is named text but reads the JSON key "label".
   */
  @SerializedName("label")
  var text: LabelAtom? = null

  @SerializedName("action")
  var action: Action? = null

  /**
   * Reflection-based toString that also includes fields inherited from BaseTransferObject.
   */
  override fun toString(): String {
    return ToStringBuilder.reflectionToString(this)
  }
}
