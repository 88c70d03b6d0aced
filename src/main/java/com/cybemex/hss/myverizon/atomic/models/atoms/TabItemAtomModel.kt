/*
 * Holds one tab's title, image, action model and accessibility text as a Parcelable model, and
 * serves as the item type that TabBarAtomModel lists and parcels. The Parcel constructor reads the
 * fields in the same order that writeToParcel writes them, after the BaseModel part. equals and
 * hashCode cover the same four fields on top of BaseModel's state.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

class TabItemAtomModel : BaseModel {

    var title: String? = null
    var image: String? = null
    var actionModel: ActionModel? = null
    var accessibilityText: String? = null

    @JvmOverloads
    constructor(
        title: String? = null,
        image: String? = null,
        actionModel: ActionModel? = null,
        accessibilityText: String? = null
    ) : super() {
        this.title = title
        this.image = image
        this.actionModel = actionModel
        this.accessibilityText = accessibilityText
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The base fields are checked first, so two items with equal tab fields still differ if
        // their BaseModel state differs.
        if (!super.equals(other)) return false

        other as TabItemAtomModel

        if (title != other.title) return false
        if (image != other.image) return false
        if (actionModel != other.actionModel) return false
        if (accessibilityText != other.accessibilityText) return false

        return true
    }

    override fun hashCode(): Int {
        // Starting from the BaseModel hash keeps this consistent with equals, which also checks
        // super first.
        var result = super.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (actionModel?.hashCode() ?: 0)
        result = 31 * result + (accessibilityText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString()
        image = parcel.readString()
        // readParcelable returns null when a null actionModel was written, so the field can stay
        // null after a round trip.
        actionModel = parcel.readParcelable(ActionModel::class.java.classLoader)
        accessibilityText = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeParcelable(actionModel, flags)
        parcel.writeString(accessibilityText)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * TabBarAtomModel's readList locates this creator through the item class loader to rebuild
     * each tab.
     */
    companion object CREATOR : Parcelable.Creator<TabItemAtomModel> {
        override fun createFromParcel(parcel: Parcel): TabItemAtomModel {
            return TabItemAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<TabItemAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
