/*
 * A parcelable data class for a security help section: a title, a subtitle and an optional action.
 * Because it is a data class, equals and hashCode cover all three constructor properties. action
 * is a var, so changing it after the object is stored in a hash-based collection changes its hash.
 */
package com.pelvatix.neon.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import unnamed.ComposeUtils

data class SecurityHelpModel(
  val title: String? = null,
  val subTitle: String? = null,
  var action: ActionModel? = null
  ) : Parcelable {

  /**
   * Reads the fields in the same order writeToParcel writes them: title, subTitle, action.
   */
  constructor(parcel: Parcel) : this(
      parcel.readString(),
      parcel.readString(),
      parcel.readParcelable(ActionModel::class.java.classLoader)
  )

  override fun toString(): String {
    // Adds the action and the closing parenthesis to the builder returned for the first five
    // pieces.
    return ComposeUtils.buildFiveStrings("SecurityHelpModel(title=",  title, ", subTitle=", subTitle, ", action=").append(action).append(")").toString()
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    parcel.writeString(subTitle)
    parcel.writeParcelable(action, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<SecurityHelpModel> {
    override fun createFromParcel(parcel: Parcel): SecurityHelpModel {
      return SecurityHelpModel(parcel)
    }

    override fun newArray(size: Int): Array<SecurityHelpModel?> {
      return arrayOfNulls(size)
    }
  }
}
