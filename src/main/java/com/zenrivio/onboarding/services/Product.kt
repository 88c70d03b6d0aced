/*
 * Carries a catalogue entry that Gson fills from JSON and that is written to an Android Parcel by
 * hand. writeToParcel emits the fields in declaration order, and CREATOR reads them back in that
 * same order. Each restriction is handed to Restriction's own writer and creator, so both sides
 * must change together.
 */
package com.zenrivio.onboarding.services

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class Product(
    @SerializedName("client_code") val clientCode: String,
    @SerializedName("isThirdParty") val isThirdParty: Boolean,
    @SerializedName("name") val name: String,
    @SerializedName("restrictions") val restrictions: List<Restriction>?,
    @SerializedName("sku") val sku: String,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {
            override fun createFromParcel(parcel: Parcel): Product {
                return Product(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else ArrayList<Restriction>().apply {
                        // A present but empty list writes flag 1 and count 0, so it comes back as
                        // an empty ArrayList, not null.
                        repeat(parcel.readInt()) {
                            add(Restriction.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Product?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(clientCode)
            writeInt(if (isThirdParty) 1 else 0)
            writeString(name)
            // The let block ends in forEach, which returns Unit, so writeInt(0) runs only for a
            // null list; two restrictions write 1, then 2, then each name and value.
            restrictions?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { restriction -> restriction.writeToParcel(parcel, flags) }
            } ?: writeInt(0)
            writeString(sku)
        }
    }
}
