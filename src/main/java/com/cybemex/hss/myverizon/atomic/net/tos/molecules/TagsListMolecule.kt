/*
 * A list of TagMolecule items read from the JSON array under "tags".
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class TagsListMolecule : BaseTransferObject() {
  /**
   * Null when the key is absent; an empty JSON array gives an empty list.
   */
  @SerializedName("tags")
  var tags: List<TagMolecule>? = null
}
