/*
 * ActionModel holding four optional nested ActionModel values, for the complete, cancel, failure
 * and permission cases. They are written to a Parcel after the base fields and read back in that
 * same order. All four take part in equals, hashCode and the reflective toString.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import org.apache.commons.lang3.builder.ToStringBuilder

class AddBatchImportExportActionModel : ActionModel, Parcelable {

  var onBatchImportExportComplete: ActionModel? = null
  var onBatchImportExportCancel: ActionModel? = null
  var onBatchImportExportFailure: ActionModel? = null
  var permissionAction: ActionModel? = null

  @JvmOverloads
  constructor() : super()

  constructor(parcel: Parcel) : super(parcel) {
    // Each nested model is read with ActionModel's class loader, which must be able to load
    // whatever subclass was written; a null written by writeToParcel reads back as null.
    onBatchImportExportComplete = parcel.readParcelable(ActionModel::class.java.classLoader)
    onBatchImportExportCancel = parcel.readParcelable(ActionModel::class.java.classLoader)
    onBatchImportExportFailure = parcel.readParcelable(ActionModel::class.java.classLoader)
    permissionAction = parcel.readParcelable(ActionModel::class.java.classLoader)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AddBatchImportExportActionModel) return false
    if (!super.equals(other)) return false

    // Nested models are compared with their own equals, so two callbacks built separately but
    // equal still match.
    if (onBatchImportExportComplete != other.onBatchImportExportComplete) return false
    if (onBatchImportExportCancel != other.onBatchImportExportCancel) return false
    if (onBatchImportExportFailure != other.onBatchImportExportFailure) return false
    if (permissionAction != other.permissionAction) return false

    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    // Each field multiplies the running total by 31 before adding its hash, so field order
    // matters, and a null field adds 0.
    result = 31 * result + (onBatchImportExportComplete?.hashCode() ?: 0)
    result = 31 * result + (onBatchImportExportCancel?.hashCode() ?: 0)
    result = 31 * result + (onBatchImportExportFailure?.hashCode() ?: 0)
    result = 31 * result + (permissionAction?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return ToStringBuilder.reflectionToString(this)
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    super.writeToParcel(parcel, flags)
    // These four writes must stay in the order the Parcel constructor reads them.
    parcel.writeParcelable(onBatchImportExportComplete, flags)
    parcel.writeParcelable(onBatchImportExportCancel, flags)
    parcel.writeParcelable(onBatchImportExportFailure, flags)
    parcel.writeParcelable(permissionAction, flags)
  }

  companion object CREATOR : Parcelable.Creator<AddBatchImportExportActionModel> {
    override fun createFromParcel(parcel: Parcel): AddBatchImportExportActionModel {
      return AddBatchImportExportActionModel(parcel)
    }

    override fun newArray(size: Int): Array<AddBatchImportExportActionModel?> {
      return arrayOfNulls(size)
    }
  }

}
