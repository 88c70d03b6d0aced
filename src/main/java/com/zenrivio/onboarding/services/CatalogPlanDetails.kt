/*
 * Holds one catalog plan's details as read from JSON through Gson's serialized names, and lets it
 * travel between Android components as a Parcelable. writeToParcel and Creator.createFromParcel
 * must handle the same fields in the same order, because a parcel is read back in the order it was
 * written. Nested objects are written in place with no null marker. Each list is written as its
 * size followed by its elements.
 */
package com.zenrivio.onboarding.services

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CatalogPlanDetails(
    @SerializedName("addOnPlans")
    val addOnPlans: List<String>?,
    @SerializedName("arAllowed")
    val arAllowed: Boolean,
    @SerializedName("category")
    val category: String,
    @SerializedName("classification")
    val classification: String,
    @SerializedName("clientCode")
    val clientCode: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("duration")
    val duration: Duration,
    @SerializedName("graceDuration")
    val graceDuration: GraceDuration,
    @SerializedName("name")
    val name: String,
    @SerializedName("package")
    val packageX: Package,
    @SerializedName("subRefId")
    val subRefId: String,
    @SerializedName("planRestriction")
    val planRestriction: List<PlanRestriction>,
    @SerializedName("products")
    val products: List<Product>,
    @SerializedName("type")
    val type: String
): Parcelable {

    // Comma-separated values of the first restriction with the given name, or an empty set.
    fun getPlanRestriction(restrictionName:String): Set<String> {
        return planRestriction.find {
            it.name == restrictionName
        }?.value?.takeIf {
            // Skipping an empty value keeps the result an empty set rather than a set holding one
            // empty string. For example, the value "a,b,a" gives {"a", "b"}.
            it.isNotEmpty()
        }?.split(",")?.toSet() ?: setOf()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(addOnPlans)
        parcel.writeInt(if (arAllowed) 1 else 0)
        parcel.writeString(category)
        parcel.writeString(classification)
        parcel.writeString(clientCode)
        parcel.writeString(code)
        // There is no null flag before the nested objects, so createFromParcel reads them straight
        // back and these fields must be non-null.
        duration.writeToParcel(parcel, flags)
        graceDuration.writeToParcel(parcel, flags)
        parcel.writeString(name)
        packageX.writeToParcel(parcel, flags)
        parcel.writeString(subRefId)
        // The element count comes before the elements so the reader knows how many PlanRestriction
        // entries to read.
        parcel.writeInt(planRestriction.size)
        planRestriction.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(products.size)
        products.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CatalogPlanDetails> {
        override fun createFromParcel(parcel: Parcel): CatalogPlanDetails {
            return CatalogPlanDetails(
                parcel.createStringArrayList(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcelableCreator<Duration>().createFromParcel(parcel),
                parcelableCreator<GraceDuration>().createFromParcel(parcel),
                parcel.readString()!!,
                parcelableCreator<Package>().createFromParcel(parcel),
                parcel.readString()!!,
                mutableListOf<PlanRestriction>().apply {
                    // The range is built once, so the count is read a single time before the
                    // elements that follow it.
                    for (i in 0 until parcel.readInt()) {
                        add(PlanRestriction.CREATOR.createFromParcel(parcel))
                    }
                },
                mutableListOf<Product>().apply {
                    for (i in 0 until parcel.readInt()) {
                        add(Product.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CatalogPlanDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CatalogPlanDetails> = Creator()
    }

}
