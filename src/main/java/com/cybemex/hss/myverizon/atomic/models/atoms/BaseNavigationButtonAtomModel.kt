/*
 * Holds a navigation button's action, color, accessibility text and image rendering mode, and
 * carries them across Android Parcels. The parcel constructor reads the fields in exactly the
 * order writeToParcel writes them, after the BaseModel part, so the two must always change
 * together. equals and hashCode cover the same four fields plus the BaseModel state, and the
 * CREATOR companion rebuilds instances from a parcel.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

open class BaseNavigationButtonAtomModel : BaseModel {

    var action: ActionModel? = null
    var color: String? = null
    var accessibilityText: String? = null
    /**
     * Not a constructor parameter, so it stays null unless assigned later, yet it is still
     * parceled, compared and hashed.
     */
    var imageRenderingMode: String? = null

    @JvmOverloads
    constructor(
        action: ActionModel? = null,
        color: String? = null,
        accessibilityText: String? = null
    ) : super() {
        this.action = action
        this.color = color
        this.accessibilityText = accessibilityText
    }

    /**
     * Reads the BaseModel part first, then the four fields in write order; a mismatch would shift
     * every later read.
     */
    constructor(parcel: Parcel) : super(parcel) {
        action = parcel.readParcelable(ActionModel::class.java.classLoader)
        color = parcel.readString()
        accessibilityText = parcel.readString()
        imageRenderingMode = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(action, flags)
        parcel.writeString(color)
        parcel.writeString(accessibilityText)
        parcel.writeString(imageRenderingMode)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An is-check, so a subclass instance passes this step and the field checks below decide.
        if (other !is BaseNavigationButtonAtomModel) return false
        if (!super.equals(other)) return false

        if (action != other.action) return false
        if (color != other.color) return false
        if (accessibilityText != other.accessibilityText) return false
        return imageRenderingMode == other.imageRenderingMode
    }

    override fun hashCode(): Int {
        // Folds each field in with multiplier 31, treating null as 0; with all four fields null
        // the result is the super hash times 31^4, so a super hash of 1 becomes 923521.
        var result = super.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (accessibilityText?.hashCode() ?: 0)
        result = 31 * result + (imageRenderingMode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    /**
     * Named CREATOR so Android's Parcelable lookup finds it as a static field; it always builds
     * this exact class, so a subclass needs its own creator to come back as the subclass.
     */
    companion object CREATOR : Parcelable.Creator<BaseNavigationButtonAtomModel> {
        override fun createFromParcel(parcel: Parcel): BaseNavigationButtonAtomModel {
            return BaseNavigationButtonAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<BaseNavigationButtonAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
