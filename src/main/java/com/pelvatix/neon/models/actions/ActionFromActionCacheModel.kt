/*
 * ActionModel that also carries an actionID string, which is kept through Parcel round trips and
 * included in equality, hashing and the reflective toString.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class ActionFromActionCacheModel : ActionModel, Parcelable {

  var actionID: String? = null

  @JvmOverloads
  constructor() : super()

  /**
   * Reads the base fields first and actionID second, the same order writeToParcel writes them;
   * changing one order without the other misreads the parcel.
   */
  constructor(parcel: Parcel) : super(parcel) {
    actionID = parcel.readString()
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionFromActionCacheModel) return false
    if (!super.equals(other)) return false

    if (actionID != other.actionID) return false

    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    // A null actionID adds 0, so it hashes in line with equals, which treats two nulls as equal.
    result = 31 * result + (actionID?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return ToStringBuilder.reflectionToString(this)
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    super.writeToParcel(parcel, flags)
    parcel.writeString(actionID)
  }

  companion object CREATOR : Parcelable.Creator<ActionFromActionCacheModel> {
    override fun createFromParcel(parcel: Parcel): ActionFromActionCacheModel {
      return ActionFromActionCacheModel(parcel)
    }

    override fun newArray(size: Int): Array<ActionFromActionCacheModel?> {
      return arrayOfNulls(size)
    }
  }

}
