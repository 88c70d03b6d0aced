/*
 * Carries a named data source and an untyped data value on an ActionModel and moves them across
 * Android parcels. Both fields default to null in the primary constructor. The parcel constructor
 * calls that constructor before reading the source string and then the value. Equality checks the
 * source and the value, and hashing mixes them into the base hash.
 */
package com.pelvatix.fintech.atomic.models.actions

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

class UpdateLiveDataActionModel(
        var dataSource: String? = null,

        var dataValue: Any? = null
) : ActionModel(), Parcelable {
        constructor(parcel: Parcel) : this() {
                dataSource = parcel.readString()
                // readValue rebuilds the value from the type tag that writeValue stored ahead of
                // it, and writeValue throws for a type Parcel cannot write.
                dataValue = parcel.readValue(Any::class.java.classLoader)
        }

        override fun describeContents(): Int {
                return super.describeContents()
        }


        override fun hashCode(): Int {
                var result = super.hashCode()
                result = 31 * result + (dataSource?.hashCode() ?: 0)
                result = 31 * result + (dataValue?.hashCode() ?: 0)
                return result
        }

        override fun toString(): String {
                return super.toString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                super.writeToParcel(parcel, flags)
                parcel.writeString(dataSource)
                parcel.writeValue(dataValue)
        }

        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is UpdateLiveDataActionModel) return false

                if (dataSource != other.dataSource) return false
                if (dataValue != other.dataValue) return false

                return true
        }


        /* Parcelable interface implementation */
        companion object CREATOR : Parcelable.Creator<UpdateLiveDataActionModel> {
                override fun createFromParcel(parcel: Parcel): UpdateLiveDataActionModel {
                        return UpdateLiveDataActionModel(parcel)
                }

                override fun newArray(size: Int): Array<UpdateLiveDataActionModel?> {
                        return arrayOfNulls(size)
                }
        }
}
