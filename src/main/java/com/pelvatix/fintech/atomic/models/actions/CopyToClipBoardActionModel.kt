/*
 * An action model that holds the text to copy. The text survives Parcel round trips because it is
 * written after the base ActionModel data and read back from the same place.
 */
package com.pelvatix.fintech.atomic.models.actions

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Copies clipBoardText to the clipboard.
 */
open class CopyToClipBoardActionModel : ActionModel {
    var clipBoardText: String? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        clipBoardText = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // A null string is written as null and reads back as null.
        parcel.writeString(clipBoardText)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // super.equals runs first, so differing base action fields make two models unequal even
        // when the text is the same.
        if (!super.equals(other)) return false
        other as CopyToClipBoardActionModel
        if (clipBoardText != other.clipBoardText) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null clipBoardText hashes to 0, so a base hash h gives 31 * h.
        result = 31 * result + clipBoardText.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<CopyToClipBoardActionModel> {
        override fun createFromParcel(parcel: Parcel): CopyToClipBoardActionModel = CopyToClipBoardActionModel(parcel)
        override fun newArray(size: Int): Array<CopyToClipBoardActionModel?> = arrayOfNulls(size)
    }
}
