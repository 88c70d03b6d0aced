/*
 * Describes a product mapped by Gson from JSON, with a name, sku, client code, an entitlement flag
 * and two optional lists of Restriction and PossibleExclusionRule objects. writeToParcel writes
 * the scalar fields first, then each list, and Creator.createFromParcel reads the same sequence
 * back. Elements are written through each item's own writeToParcel and read through that type's
 * CREATOR. Those nested write and read orders must therefore stay symmetric, or every later field
 * shifts.
 */
package com.zenrivio.onboarding.services

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PremiumProduct (
    @SerializedName("name")
    val name: String,
    @SerializedName("sku")
    val sku: String,
    @SerializedName("clientCode")
    val clientCode: String,
    @SerializedName("isEntitled")
    val isEntitled: Boolean,
    @SerializedName("restrictions")
    val restrictions: List<Restriction>?,
    @SerializedName("possibleExclusionRules")
    val possibleExclusionRules: List<PossibleExclusionRule>?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(sku)
        parcel.writeString(clientCode)
        parcel.writeInt(if(isEntitled) 1 else 0)
        // A null list writes a single 0. A non-null list writes 1, its size, then each element, so
        // an empty list becomes 1 followed by 0 and is still told apart from null on reading.
        restrictions?.let {
            parcel.writeInt(1)
            parcel.writeInt(restrictions.size)
            restrictions.forEach {restriction ->
                restriction.writeToParcel(parcel,flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }

        possibleExclusionRules?.let {
            parcel.writeInt(1)
            parcel.writeInt(possibleExclusionRules.size)
            possibleExclusionRules.forEach {rule ->
                rule.writeToParcel(parcel,flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PremiumProduct> {
        override fun createFromParcel(parcel: Parcel): PremiumProduct {
            val name = parcel.readString()!!
            val sku = parcel.readString()!!
            val clientCode = parcel.readString()!!
            val isEntitled = parcel.readInt() != 0
            // Each list is preceded by a presence flag and its size, elements follow without per-item flags
            val restrictions = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<Restriction>(size)
                // Each element consumes its own fields from the shared parcel position, so a size
                // of 2 reads two complete Restriction records back to back.
                repeat(size) {
                    list.add(Restriction.CREATOR.createFromParcel(parcel))
                }
                list
            } else null
            val possibleExclusionRules = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<PossibleExclusionRule>(size)
                repeat(size) {
                    list.add(PossibleExclusionRule.CREATOR.createFromParcel(parcel))
                }
                list
            } else null
            return PremiumProduct(name, sku, clientCode, isEntitled, restrictions, possibleExclusionRules)
        }

        override fun newArray(size: Int): Array<PremiumProduct?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PremiumProduct> = Creator()
    }
}
