/*
 * Adds bullet settings to NumberedListMolecule; every other field comes from the parent.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName

import org.apache.commons.lang3.builder.ToStringBuilder

/** POJO to hold items contained inside the response. */
open class UnOrderedListMolecule : NumberedListMolecule() {

  /**
   * Nullable String, so a bullet can be more than one character.
   */
  @SerializedName("bulletChar")
  var bulletChar: String? = null

  @SerializedName("bulletColor")
  var bulletColor: String? = null

  /**
   * The reflective output includes the parent's fields as well as the two bullet fields.
   */
  override fun toString(): String {
    return ToStringBuilder.reflectionToString(this)
  }
}
