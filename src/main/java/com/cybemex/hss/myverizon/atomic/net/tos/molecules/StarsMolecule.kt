/*
 * Describes a star rating row: the shared size and colours, the individual star atoms, and a fill
 * percent. Gson populates it, and toString dumps every field reflectively for logging.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.StarAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

import org.apache.commons.lang3.builder.ToStringBuilder

/** POJO to hold the stars response. */
open class StarsMolecule : BaseTransferObject() {

  @SerializedName("size")
  var size: Float? = null

  @SerializedName("fillColor")
  var fillColor: String? = null

  @SerializedName("borderColor")
  var borderColor: String? = null

  @SerializedName("starBackgroundColor")
  var starBackgroundColor: String? = null

  /**
   * Declared lateinit, so reading it throws UninitializedPropertyAccessException when the JSON has
   * no "stars" key.
   */
  @SerializedName("stars")
  lateinit var starArray: List<StarAtom>

  /**
   * Nullable, so a missing "percent" is distinct from 0.
   */
  @SerializedName("percent")
  var percent: Float? = null

  /**
   * ToStringBuilder reflection walks this class and its superclasses, so inherited fields appear
   * too.
   */
  override fun toString(): String {
    return ToStringBuilder.reflectionToString(this)
  }
}
