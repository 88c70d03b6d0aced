/*
 * Describes a floating action button: a hide flag, surface, borderColor and icon strings, an
 * optional diameter, a tap action and a chatActive flag. It moves all of them through Android
 * parcels. writeToParcel appends these after the base model's data and the Parcel constructor
 * reads them back in the same order, so the two lists must change together. Booleans travel as
 * single bytes, and the nullable diameter travels as a tagged value so that null stays distinct
 * from zero. equals and hashCode cover the same seven fields on top of the base state.
 */
package com.pelvatix.fintech.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

class FABAtomModel : BaseModel {

    var hide: Boolean = false
    var surface: String? = null
    var borderColor: String? = null
    var icon: String? = null
    var diameter: Int? = null
    var action: ActionModel? = null
    var chatActive: Boolean = false

    /**
     * Every parameter has a default, so callers set only the properties they need. For example,
     * FABAtomModel(icon = "x") leaves hide and chatActive false and everything else null.
     */
    constructor(
        hide: Boolean = false,
        surface: String? = null,
        borderColor: String? = null,
        icon: String? = null,
        diameter: Int? = null,
        action: ActionModel? = null,
        chatActive: Boolean = false
    ) : super() {
        this.hide = hide
        this.surface = surface
        this.borderColor = borderColor
        this.icon = icon
        this.diameter = diameter
        this.action = action
        this.chatActive = chatActive
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Base data is written first to match super(parcel) in the reading constructor.
        super.writeToParcel(dest, flags)
        // true is written as 1 and false as 0. The reader treats any nonzero byte as true.
        dest.writeByte(if (hide) 1 else 0)
        dest.writeString(surface)
        dest.writeString(borderColor)
        dest.writeString(icon)
        // writeValue records a type tag before the number, or a null tag alone, so a missing
        // diameter is not read back as 0.
        dest.writeValue(diameter)
        // A null action is allowed and is read back as null.
        dest.writeParcelable(action, flags)
        dest.writeByte(if (chatActive) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as FABAtomModel

        if (hide != other.hide) return false
        if (surface != other.surface) return false
        if (borderColor != other.borderColor) return false
        if (icon != other.icon) return false
        if (diameter != other.diameter) return false
        if (action != other.action) return false
        if (chatActive != other.chatActive) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Boolean.hashCode gives 1231 for true and 1237 for false, so hide changes the hash even
        // though it is not nullable.
        result = 31 * result + hide.hashCode()
        result = 31 * result + (surface?.hashCode() ?: 0)
        result = 31 * result + (borderColor?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (diameter?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + chatActive.hashCode()
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }



    companion object CREATOR : Parcelable.Creator<FABAtomModel> {
        override fun createFromParcel(parcel: Parcel): FABAtomModel {
            return FABAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<FABAtomModel?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Mirrors the byte written for hide: 0 means false and anything else means true.
        hide = parcel.readByte() != 0.toByte()
        surface = parcel.readString()
        borderColor = parcel.readString()
        icon = parcel.readString()
        // readValue returns a boxed Integer or null, and the cast keeps both cases.
        diameter = parcel.readValue(Int::class.java.classLoader) as Int?
        action = parcel.readParcelable(ActionModel::class.java.classLoader)
        // chatActive is the last field written, so it must stay the last one read.
        chatActive = parcel.readByte() != 0.toByte()
    }
}
