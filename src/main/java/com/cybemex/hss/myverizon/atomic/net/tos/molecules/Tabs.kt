/*
 * Tab bar settings holding a style name, the tab entries and the initially selected index.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName

import org.apache.commons.lang3.builder.ToStringBuilder

open class Tabs {
  @SerializedName("style")
  var style: String? = null
    private set

  /**
   * Null when "tabs" is absent, not an empty list.
   */
  @SerializedName("tabs")
  var tabs: MutableList<TabResponse>? = null
    private set

  /**
   * A val that Gson still sets reflectively; it stays 0 when the key is missing, so the first tab
   * is selected.
   */
  @SerializedName("selectedIndex")
  val selectedIndex: Int? = 0

  override fun toString(): String {
    return ToStringBuilder.reflectionToString(this)
  }
}
