/*
 * Groups optional style attributes (type, location, length, text color, size, name, font style, an
 * action, an image URL and a tint color) and moves them through Android parcels. It implements
 * Parcelable directly rather than extending BaseModel. So writeToParcel and the parcel constructor
 * alone define the field order, which ends with tintColor. equals and hashCode cover the same ten
 * fields.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import org.apache.commons.lang3.builder.ToStringBuilder

open class AttributeStyleModel @JvmOverloads constructor(
    var type: String? = null,
    var location: Int? = null,
    var length: Int? = null,
    var textColor: String? = null,
    var size: Int? = null,
    var name: String? = null,
    var fontStyle: String? = null,
    var actionModel: ActionModel? = null,
    var imageURL: String? = null) : Parcelable {

    /**
     * tintColor is outside the primary constructor, so callers set it after construction. It is
     * still parceled, compared and hashed like the other fields.
     */
    var tintColor: String? = null

    /**
     * Delegates to the empty constructor so every field starts null. It then overwrites each field
     * in the exact order writeToParcel wrote them, because reading out of order would assign
     * values to the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        location = parcel.readValue(Int::class.java.classLoader) as? Int
        length = parcel.readValue(Int::class.java.classLoader) as? Int
        textColor = parcel.readString()
        size = parcel.readValue(Int::class.java.classLoader) as? Int
        name = parcel.readString()
        fontStyle = parcel.readString()
        // Uses ActionModel's class loader to rebuild the action. A null written by writeParcelable
        // comes back as null.
        actionModel = parcel.readParcelable(ActionModel::class.java.classLoader)
        imageURL = parcel.readString()
        tintColor = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance never equals a plain
        // AttributeStyleModel, even when all fields match.
        if (javaClass != other?.javaClass)
            return false
        val that = other as AttributeStyleModel
        if (type != that.type)
            return false
        if (location != that.location)
            return false
        if (length != that.length)
            return false
        if (textColor != that.textColor)
            return false
        if (size != that.size)
            return false
        if (name != that.name)
            return false
        if (fontStyle != that.fontStyle)
            return false
        if (actionModel != that.actionModel)
            return false
        if (imageURL != that.imageURL)
            return false
        if (tintColor != that.tintColor)
            return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from type's hash instead of a superclass hash, so an instance with every field
        // null hashes to 0.
        var result = type?.hashCode() ?: 0
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (length?.hashCode() ?: 0)
        result = 31 * result + (textColor?.hashCode() ?: 0)
        result = 31 * result + (size?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (fontStyle?.hashCode() ?: 0)
        result = 31 * result + (actionModel?.hashCode() ?: 0)
        result = 31 * result + (imageURL?.hashCode() ?: 0)
        result = 31 * result + (tintColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeValue(location)
        parcel.writeValue(length)
        parcel.writeString(textColor)
        parcel.writeValue(size)
        parcel.writeString(name)
        parcel.writeString(fontStyle)
        parcel.writeParcelable(actionModel, flags)
        parcel.writeString(imageURL)
        parcel.writeString(tintColor)
    }

    companion object CREATOR : Parcelable.Creator<AttributeStyleModel> {
        override fun createFromParcel(parcel: Parcel): AttributeStyleModel {
            return AttributeStyleModel(parcel)
        }

        override fun newArray(size: Int): Array<AttributeStyleModel?> {
            return arrayOfNulls(size)
        }
    }
}
