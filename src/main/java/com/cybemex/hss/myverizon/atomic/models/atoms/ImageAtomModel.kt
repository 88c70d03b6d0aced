/*
 * Holds the settings for showing one image (source, fallback, size, format, content mode, corner
 * radius and accessibility text) and carries them across Android Parcel boundaries. Values arrive
 * through the defaulted constructor or the Parcel constructor. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, after the superclass part. equals and
 * hashCode cover the same nine fields plus superclass state, so equal instances also hash alike.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

open class ImageAtomModel : BaseModel {

    var image: String? = null
    var accessibilityText: String? = null
    var fallbackImage: String? = null
    var width: Int? = null
    var height: Int? = null
    var imageFormat: String? = null
    /**
     * This is the only property that cannot be null, and it defaults to true here and in the
     * constructor.
     */
    var shouldAddParamsToUrl: Boolean = true
    var contentMode: String? = null
    var cornerRadius: Float? = null

    /**
     * JvmOverloads generates Java overloads so that Java callers can leave out trailing arguments
     * and get these defaults.
     */
    @JvmOverloads
    constructor(
        image: String? = null,
        accessibilityText: String? = null,
        fallbackImage: String? = null,
        width: Int? = null,
        height: Int? = null,
        imageFormat: String? = null,
        shouldAddParamsToUrl: Boolean = true,
        contentMode: String? = null,
        cornerRadius: Float? = null,
    ) : super() {
        this.image = image
        this.accessibilityText = accessibilityText
        this.fallbackImage = fallbackImage
        this.width = width
        this.height = height
        this.imageFormat = imageFormat
        this.shouldAddParamsToUrl = shouldAddParamsToUrl
        this.contentMode = contentMode
        this.cornerRadius = cornerRadius
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing the exact runtime class means an instance of a subclass never equals a plain
        // ImageAtomModel, which keeps equals symmetric.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ImageAtomModel

        if (image != other.image) return false
        if (accessibilityText != other.accessibilityText) return false
        if (fallbackImage != other.fallbackImage) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (imageFormat != other.imageFormat) return false
        if (shouldAddParamsToUrl != other.shouldAddParamsToUrl) return false
        if (contentMode != other.contentMode) return false
        if (cornerRadius != other.cornerRadius) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (accessibilityText?.hashCode() ?: 0)
        result = 31 * result + (fallbackImage?.hashCode() ?: 0)
        // A null width and a width of 0 hash the same, and equals still tells them apart.
        result = 31 * result + (width ?: 0)
        result = 31 * result + (height ?: 0)
        result = 31 * result + (imageFormat?.hashCode() ?: 0)
        result = 31 * result + shouldAddParamsToUrl.hashCode()
        result = 31 * result + (contentMode?.hashCode() ?: 0)
        result = 31 * result + (cornerRadius?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    /**
     * Reads must mirror writeToParcel exactly: superclass data, then three strings, width, height,
     * format, one flag byte, content mode and radius. A change to one side alone misaligns every
     * later field.
     */
    constructor(parcel: Parcel) : super(parcel) {
        image = parcel.readString()
        accessibilityText = parcel.readString()
        fallbackImage = parcel.readString()
        // writeValue stores a type tag, so a null written for width comes back as null, and the
        // safe cast yields null for any non-Int value.
        width = parcel.readValue(Int::class.java.classLoader) as? Int
        height = parcel.readValue(Int::class.java.classLoader) as? Int
        imageFormat = parcel.readString()
        // The flag is stored as one byte, and any nonzero byte reads as true.
        shouldAddParamsToUrl = parcel.readByte() != 0.toByte()
        contentMode = parcel.readString()
        cornerRadius = parcel.readValue(Float::class.java.classLoader) as? Float
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(image)
        parcel.writeString(accessibilityText)
        parcel.writeString(fallbackImage)
        parcel.writeValue(width)
        parcel.writeValue(height)
        parcel.writeString(imageFormat)
        parcel.writeByte(if (shouldAddParamsToUrl) 1 else 0)
        parcel.writeString(contentMode)
        parcel.writeValue(cornerRadius)
    }

    /**
     * Returning 0 declares that the parcel contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the companion named CREATOR to rebuild instances, and newArray returns an
     * array filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<ImageAtomModel> {
        override fun createFromParcel(parcel: Parcel): ImageAtomModel {
            return ImageAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<ImageAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
