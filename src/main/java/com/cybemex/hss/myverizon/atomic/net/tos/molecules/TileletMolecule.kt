/*
 * A small tile with a headline, a body, a colour, an action and a directional icon. Property names
 * differ from the JSON keys, so look up the SerializedName values when you map them.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.vds.TileletIconMolecule

open class TileletMolecule  : BaseTransferObject() {
  /**
   * Filled from the "title" key.
   */
  @SerializedName("title")
  var headline: LabelAtom? = null

  /**
   * Filled from the "subTitle" key.
   */
  @SerializedName("subTitle")
  var body: LabelAtom? = null

  @SerializedName("color")
  var color: String? = null

  @SerializedName("action")
  var action: Action? = null

  /**
   * Filled from the "directionalIcon" key.
   */
  @SerializedName("directionalIcon")
  var arrow: TileletIconMolecule? = null
}
