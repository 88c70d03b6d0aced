/*
 * Carries a text description of a cellular failure to CellularCallback and can be written to and
 * rebuilt from a Parcel, so it can be passed across Android components. The description is the
 * only field and goes through the Parcel as a single string; CREATOR rebuilds instances through
 * the Parcel constructor. CellularErrorDescription holds the message constants that CellularClient
 * passes in.
 */
package com.pelvatix.uafidentity.athm.cellular

import android.os.Parcel
import android.os.Parcelable

class CellularError : Parcelable {
    var errorDescription: String? = null
        private set

    constructor(errorDescription: String) {
        this.errorDescription = errorDescription
    }

    constructor(parcel: Parcel) {
        // Reads back the one string that writeToParcel wrote, so a null description stays null.
        this@CellularError.errorDescription = parcel.readString()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, i: Int) = parcel.writeString(errorDescription)

    companion object CREATOR : Parcelable.Creator<CellularError> {
        override fun createFromParcel(parcel: Parcel): CellularError = CellularError(parcel)

        override fun newArray(size: Int): Array<CellularError?> = arrayOfNulls(size)
    }

    interface CellularErrorDescription {
        companion object {
            val NETWORK_CONNECTION_FAILED = "Failed to switch to MOBILE Network"
            val NETWORK_CONNECTION_TIMED_OUT = "Network connection timed out"
            val INVALID_HOST_ADDRESS_TRANSFORMATION = "Wrong host address transformation!"
            val PERMISSION_ERROR_ACTION_MANAGE_WRITE_SETTINGS =
                "onCellularPermissionFailure missing Settings.ACTION_MANAGE_WRITE_SETTINGS permission"
            val PERMISSION_ERROR_CHANGE_NETWORK_STATE =
                "onCellularPermissionFailure missing CHANGE_NETWORK_STATE permission"
        }
    }
}
