/*
 * Text entry model that adds date bounds, character-count, formatting and copy-restriction
 * settings to the base edit text atom. Of the properties added here, the parcel constructor and
 * writeToParcel carry only infoTip after the parent's data. None of the others is written to or
 * read from the parcel in this class. Equality and hashing start from the parent's result and then
 * fold in most of the local settings.
 */
package com.pelvatix.fintech.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.models.base.CharacterLimitField
import com.cybemex.hss.myverizon.atomic.models.atoms.EditTextAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class FTEditTextAtomModel : EditTextAtomModel, CharacterLimitField {

    var infoTip: BaseModel? = null
    var dateFormat: String? = null
    var minDate: String? = null
    var maxDate: String? = null
    var maxCharacterCount: String? = null
    override var characterLimit: Int? = null
    override var characterLimitMessage: String? = null
    @Deprecated(message = "use characterLimit")
    var stopAtCharacterCount: String? = null
    var restrictUserToCopy: Boolean? = null
    var showCharacterCount: Boolean? = null
    /**
     * Starts as false rather than null, and equals treats false and null as different values.
     */
    var unMaskText: Boolean? = false
    var textFormat: String? = null
    var visibleData: List<String>? = null
    var addHyphenAfterCount: Int? = null

    constructor() : super()
    /**
     * Reads infoTip immediately after the parent's fields, the same position where writeToParcel
     * writes it.
     */
    constructor(parcel: Parcel) : super(parcel) {
        infoTip = parcel.readParcelable(BaseModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(infoTip, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    @SuppressWarnings
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact runtime class, so an instance of a subclass of this open class never
        // equals a plain instance.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as FTEditTextAtomModel

        if (infoTip != other.infoTip) return false
        if (dateFormat != other.dateFormat) return false
        if (minDate != other.minDate) return false
        if (maxDate != other.maxDate) return false
        if (maxCharacterCount != other.maxCharacterCount) return false
        if (characterLimit != other.characterLimit) return false
        if (characterLimitMessage != other.characterLimitMessage) return false
        if (stopAtCharacterCount != other.stopAtCharacterCount) return false
        if (restrictUserToCopy != other.restrictUserToCopy) return false
        if (showCharacterCount != other.showCharacterCount) return false
        if (unMaskText != other.unMaskText) return false
        if (textFormat != other.textFormat) return false
        if (addHyphenAfterCount != other.addHyphenAfterCount) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 chain: a null property adds 0, and the Int properties add
        // their own value, so characterLimit 5 adds 5 after the multiply.
        var result = super.hashCode()
        result = 31 * result + (infoTip?.hashCode() ?: 0)
        result = 31 * result + (dateFormat?.hashCode() ?: 0)
        result = 31 * result + (minDate?.hashCode() ?: 0)
        result = 31 * result + (maxDate?.hashCode() ?: 0)
        result = 31 * result + (maxCharacterCount?.hashCode() ?: 0)
        result = 31 * result + (characterLimit ?: 0)
        result = 31 * result + (characterLimitMessage?.hashCode() ?: 0)
        result = 31 * result + (stopAtCharacterCount?.hashCode() ?: 0)
        result = 31 * result + (restrictUserToCopy?.hashCode() ?: 0)
        result = 31 * result + (showCharacterCount?.hashCode() ?: 0)
        result = 31 * result + (unMaskText?.hashCode() ?: 0)
        result = 31 * result + (textFormat?.hashCode() ?: 0)
        result = 31 * result + (addHyphenAfterCount ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Rebuilds instances through the parcel constructor, so only infoTip and the parent's fields
     * are restored; newArray returns an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<FTEditTextAtomModel> {
        override fun createFromParcel(parcel: Parcel): FTEditTextAtomModel {
            return FTEditTextAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<FTEditTextAtomModel?> {
            return arrayOfNulls(size)
        }
    }


}
