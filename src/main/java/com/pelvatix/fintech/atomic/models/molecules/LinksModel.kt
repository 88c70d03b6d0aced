/*
 * Holds the display settings and the action for one link: text, colour, bold flag, font size and
 * an ActionModel, on top of what BaseModel carries. It travels between Android components as a
 * Parcelable. writeToParcel appends its fields after the base class's data, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order. equals and hashCode
 * both combine the base result with all five fields, so two links are equal only when the base
 * part and every field match.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

class LinksModel : BaseModel {
    var text: String? = null
    var textColor: String? = null
    var isBold: Boolean = false
    var fontSize: Int = 0
    var action: ActionModel? = null

    constructor() : super()

    constructor(
        text: String,
        textColor: String,
        isBold: Boolean,
        fontSize: Int,
        action: ActionModel
    ) : super() {
        this.text = text
        this.textColor = textColor
        this.isBold = isBold
        this.fontSize = fontSize
        this.action = action
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value. super(parcel) must run first because the base class's data comes
     * first in the parcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        text = parcel.readString()
        textColor = parcel.readString()
        isBold = parcel.readBoolean()
        fontSize = parcel.readInt()
        action = parcel.readParcelable(ActionModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(text)
        parcel.writeString(textColor)
        parcel.writeBoolean(isBold)
        parcel.writeInt(fontSize)
        parcel.writeParcelable(action, flags)
    }

    override fun describeContents(): Int {
        return 0
    }


    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is LinksModel) {
            return false
        }
        if (!super.equals(other))
            return false

        if (text != other.text)
            return false

        if (textColor != other.textColor)
            return false

        if (fontSize != other.fontSize)
            return false

        if (isBold != other.isBold)
            return false

        if (action != other.action)
            return false


        return true
    }

    /**
     * Starts from the base hash and mixes in the same fields that equals checks, so equal objects
     * get equal hashes. A null text, colour or action adds 0; for example, with a base hash h and
     * null text, the first step gives 31 * h.
     */
    override fun hashCode(): Int {
        var result: Int = super.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (textColor?.hashCode() ?: 0)
        result = 31 * result + fontSize
        result = 31 * result + isBold.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString() = ToStringBuilder.reflectionToString(this)

    companion object CREATOR : Parcelable.Creator<LinksModel> {
        override fun createFromParcel(parcel: Parcel): LinksModel {
            return LinksModel(parcel)
        }

        override fun newArray(size: Int): Array<LinksModel?> {
            return arrayOfNulls(size)
        }
    }
}
