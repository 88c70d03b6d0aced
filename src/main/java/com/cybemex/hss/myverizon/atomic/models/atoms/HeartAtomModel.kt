/*
 * Describes a heart toggle: a filled and an empty image, an active and inactive color, the active
 * state, an action and accessibility text, with enabled set from the isInteractable argument. The
 * parcel constructor reads each field back in the exact order writeToParcel writes them after the
 * superclass part, so both must change together. getChildren exposes the two images as nested
 * models, and equals and hashCode cover the same eight fields on top of the superclass's.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

open class HeartAtomModel : BaseModel, MoleculeContainer
{
    var activeColor : String = "#D52B1E"
    var inActiveColor: String = "#00000000"
    var enabled: Boolean = true
    var filledHeart: ImageAtomModel? = null
    var emptyHeart: ImageAtomModel? = null
    var isActive: Boolean = false
    var actionModel: ActionModel? = null
    var accessibilityText: String? = null

    @JvmOverloads
    constructor(
        filledHeart: ImageAtomModel? = null,
        emptyHeart: ImageAtomModel? = null,
        activeColor : String = "#D52B1E",
        inActiveColor: String = "#00000000",
        isActive: Boolean = false,
        actionModel: ActionModel? = null,
        isInteractable: Boolean = true,
        accessibilityText: String? = null
    ) : super() {
        this.filledHeart = filledHeart
        this.emptyHeart = emptyHeart
        this.activeColor = activeColor
        this.inActiveColor = inActiveColor
        this.isActive = isActive
        this.actionModel = actionModel
        // The isInteractable argument is stored under the name enabled; there is no separate
        // isInteractable field.
        enabled = isInteractable
        this.accessibilityText = accessibilityText
    }

    constructor(parcel: Parcel) : super(parcel) {
        filledHeart = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        emptyHeart = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        // The non-null assertion holds for parcels written by writeToParcel, since both colors are
        // non-null Strings and are always written.
        activeColor = parcel.readString()!!
        inActiveColor = parcel.readString()!!
        // Booleans travel as one byte each, written as 1 or 0 and read back as true for any
        // nonzero byte.
        isActive = parcel.readByte() != 0.toByte()
        actionModel = parcel.readParcelable(ActionModel::class.java.classLoader)
        enabled = parcel.readByte() != 0.toByte()
        accessibilityText = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(filledHeart, flags)
        parcel.writeParcelable(emptyHeart, flags)
        parcel.writeString(activeColor)
        parcel.writeString(inActiveColor)
        parcel.writeByte(if (isActive) 1 else 0)
        parcel.writeParcelable(actionModel, flags)
        parcel.writeByte(if (enabled) 1 else 0)
        parcel.writeString(accessibilityText)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Returns zero to two children, filled image first, skipping whichever image is null.
    override fun getChildren(): List<BaseModel> {
        val list = mutableListOf<BaseModel>()
        filledHeart?.let { list.add(it) }
        emptyHeart?.let { list.add(it) }
        return list
    }

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        // Uses is rather than a class comparison, so subclass instances get past this check.
        if (other !is HeartAtomModel) return false
        if (!super.equals(other)) return false
        if (filledHeart != other.filledHeart) return false
        if (emptyHeart != other.emptyHeart) return false
        if (activeColor != other.activeColor) return false
        if (inActiveColor != other.inActiveColor) return false
        if (isActive != other.isActive) return false
        if (actionModel != other.actionModel) return false
        if (enabled != other.enabled) return false
        if (accessibilityText != other.accessibilityText) return false
        return true
    }
    // Mixes the same fields as equals in the same order, so equal models give equal hashes.
    override fun hashCode(): Int
    {
        var result = super.hashCode()
        result = 31 * result + (filledHeart?.hashCode() ?: 0)
        result = 31 * result + (emptyHeart?.hashCode() ?: 0)
        result = 31 * result + activeColor.hashCode()
        result = 31 * result + inActiveColor.hashCode()
        result = 31 * result + isActive.hashCode()
        result = 31 * result + (actionModel?.hashCode() ?: 0)
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (accessibilityText?.hashCode() ?: 0)
        return result
    }

    // Builds the string by reflection over the fields, so new fields show up without changes here.
    override fun toString(): String
    {
        return ToStringBuilder.reflectionToString(this)
    }
    companion object CREATOR : Parcelable.Creator<HeartAtomModel> {
        override fun createFromParcel(parcel: Parcel): HeartAtomModel {
            return HeartAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<HeartAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
