/*
 * Extends the container molecule with card styling: corner radius, a tap action, surface and
 * border colour strings, a border flag, an optional fixed height and a flag to hide the arrow.
 * Parcel writing and reading follow one order that differs from the field declaration order:
 * radius, action, surface, borderColor, border, hideArrow, cardHeight. equals and hashCode cover
 * all seven fields plus the inherited state, and the class is open for further card variants.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ContainerMoleculeModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class FTCardContainerMoleculeModel : ContainerMoleculeModel {

    /**
     * Defaults to 8 whenever a caller or the constructor gives no value.
     */
    var radius : Float = 8f
    var action : ActionModel? = null
    var surface : String? = null
    var border : Boolean = false
    var borderColor : String? = null
    var cardHeight : Float? = null
    var hideArrow : Boolean = false

    /**
     * Parameter order differs from field order, because borderColor and cardHeight come before
     * border. Positional callers must follow this order. There is no JvmOverloads, so Java callers
     * must pass all seven arguments.
     */
    constructor(
        radius : Float = 8f,
        action : ActionModel? = null,
        surface : String? = null,
        borderColor : String? = null,
        cardHeight : Float? = null,
        border : Boolean = false,
        hideArrow : Boolean = false
    ) : super() {
        this.radius = radius
        this.action = action
        this.surface = surface
        this.border = border
        this.borderColor = borderColor
        this.cardHeight = cardHeight
        this.hideArrow = hideArrow
    }

    constructor(parcel: Parcel) : super(parcel) {
        radius = parcel.readFloat()
        action = parcel.readParcelable(ActionModel::class.java.classLoader)
        surface = parcel.readString()
        borderColor = parcel.readString()
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        border = parcel.readByte() != 0.toByte()
        hideArrow = parcel.readByte() != 0.toByte()
        // readValue gives back null when null was written, so cardHeight can stay absent; the cast
        // restores the nullable Float.
        cardHeight = parcel.readValue(Float::class.java.classLoader) as Float?
    }

    /**
     * Fields are compared one by one after the exact-class and inherited checks, and the first
     * mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as FTCardContainerMoleculeModel

        if (radius != other.radius) return false
        if (action != other.action) return false
        if (surface != other.surface) return false
        if (border != other.border) return false
        if (borderColor != other.borderColor) return false
        if (cardHeight != other.cardHeight) return false
        if (hideArrow != other.hideArrow) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + radius.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (surface?.hashCode() ?: 0)
        // Boolean hash values differ for true and false, so toggling border or hideArrow changes
        // the hash.
        result = 31 * result + border.hashCode()
        result = 31 * result + (borderColor?.hashCode() ?: 0)
        result = 31 * result + (cardHeight?.hashCode() ?: 0)
        result = 31 * result + hideArrow.hashCode()
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Any change to this order must be mirrored in the Parcel constructor, because fields are read
     * back by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeFloat(radius)
        parcel.writeParcelable(action, flags)
        parcel.writeString(surface)
        parcel.writeString(borderColor)
        parcel.writeByte(if (border) 1 else 0)
        parcel.writeByte(if (hideArrow) 1 else 0)
        // Written as a value so a null height survives the round trip
        parcel.writeValue(cardHeight)
    }

    /**
     * createFromParcel always builds this exact class through its Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<FTCardContainerMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTCardContainerMoleculeModel {
            return FTCardContainerMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FTCardContainerMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }


}
