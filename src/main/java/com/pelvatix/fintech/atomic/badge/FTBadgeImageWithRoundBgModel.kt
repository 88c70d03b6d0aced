/*
 * Holds a badge image, its round background and related styling for a view, and carries them
 * across Android parcels. The parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, after the base class's own data, so the two must change together.
 * equals and hashCode extend the base class's versions with these fields, and toString lists every
 * field by reflection.
 */
package com.pelvatix.fintech.atomic.badge

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class FTBadgeImageWithRoundBgModel: BaseModel {


    var mainImage: ImageAtomModel? = null
    var badgeImage:  ImageAtomModel?= null
    var type: String? = null
    var backgroundImage: String? = null
    var action: ActionModel?=null
    /**
     * Nullable here, but a null padding does not survive a parcel as null; see writeToParcel.
     */
    var padding: Int? = null
    var mainImageBorderColor: String? = null
    var mainImageAlpha: Float? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        mainImage = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        badgeImage = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        type = parcel.readString()
        backgroundImage = parcel.readString()
        action = parcel.readParcelable(ActionModel::class.java.classLoader)
        // readInt and readFloat return plain numbers, so a model written with null padding or
        // alpha reads back as 0 and 0f.
        padding = parcel.readInt()
        mainImageBorderColor = parcel.readString()
        mainImageAlpha = parcel.readFloat()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FTBadgeImageWithRoundBgModel) return false
        if (!super.equals(other)) return false
        if (mainImage != other.mainImage) return false
        if (type != other.type) return false
        if (backgroundImage != other.backgroundImage) return false
        if (action != other.action) return false
        if (padding != other.padding) return false
        if (mainImageBorderColor != other.mainImageBorderColor) return false
        if (mainImageAlpha != other.mainImageAlpha) return false
        if (badgeImage != other.badgeImage) return false
        return true
    }

    /**
     * backgroundImage is left out of the hash; equal models still hash alike, so this only makes
     * collisions likelier when models differ just in that field.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (mainImage?.hashCode() ?: 0)
        result = 31 * result + (badgeImage?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (padding?.hashCode() ?: 0)
        result = 31 * result + (mainImageBorderColor?.hashCode() ?: 0)
        result = 31 * result + (mainImageAlpha?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val model = ToStringBuilder.reflectionToString(this)
        return model
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(mainImage, flags)
        parcel.writeParcelable(badgeImage, flags)
        parcel.writeString(type)
        parcel.writeString(backgroundImage)
        parcel.writeParcelable(action, flags)
        // A parcel int or float cannot hold null, so null padding and alpha are written as 0 and
        // 0f; after reading, 0 and null can no longer be told apart.
        parcel.writeInt(padding?: 0)
        parcel.writeString(mainImageBorderColor)
        parcel.writeFloat(mainImageAlpha?: 0f)
    }

    /**
     * Named CREATOR so the Android parcel machinery can find it when rebuilding models.
     */
    companion object CREATOR : Parcelable.Creator<FTBadgeImageWithRoundBgModel> {
        override fun createFromParcel(parcel: Parcel): FTBadgeImageWithRoundBgModel {
            return FTBadgeImageWithRoundBgModel(parcel)
        }

        override fun newArray(size: Int): Array<FTBadgeImageWithRoundBgModel?> {
            return arrayOfNulls(size)
        }
    }
}
