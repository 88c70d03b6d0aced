/*
 * Holds a card's title and detail text and whether the card is expanded or collapsed. Title and
 * detail go through the Parcel after the base state and take part in equality; the state does
 * neither.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

class FTExpandableCardMoleculeModel : BaseModel {

    /**
     * Starts as COLLAPSED. This initializer runs before any constructor body, so a card rebuilt
     * from a Parcel is also COLLAPSED.
     */
    var state: State? = State.COLLAPSED
    var title: String? = null
    var detail: String? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        this.title = parcel.readString()
        this.detail = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires exactly this class, so subclass instances never compare equal. State is not
        // compared, so an expanded card and a collapsed card with the same text are equal.
        if (other?.javaClass != FTExpandableCardMoleculeModel::class.java) return false
        if (!super.equals(other)) return false
        val that: FTExpandableCardMoleculeModel = other as FTExpandableCardMoleculeModel
        if (title != that.title) return false
        if (detail != that.detail) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (detail?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes title then detail, the order in which the Parcel constructor reads them back.
        super.writeToParcel(dest, flags)
        dest.writeString(title)
        dest.writeString(detail)
    }

    companion object CREATOR : Parcelable.Creator<FTExpandableCardMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTExpandableCardMoleculeModel {
            return FTExpandableCardMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FTExpandableCardMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

    enum class State() { EXPANDED, COLLAPSED }

}
