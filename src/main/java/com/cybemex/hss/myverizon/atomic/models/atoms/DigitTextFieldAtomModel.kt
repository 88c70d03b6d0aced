/*
 * A text-entry model that is satisfied once its text reaches a set number of characters (4 by
 * default). It reports itself as its only form field, so validation reads this model directly. The
 * digit count is parcelled after the parent's data and is part of equality and hashing.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.FormGroup
import com.cybemex.hss.myverizon.atomic.views.validation.FormField

import org.apache.commons.lang3.builder.ToStringBuilder

open class DigitTextFieldAtomModel : EditTextAtomModel {

    var digits: Int

    @JvmOverloads
    constructor(digits: Int = 4, groupName: String = FormGroup.default.toString()) : super() {
        this.digits = digits
        // groupName is inherited and is set after super() so it overrides the parent's value.
        this.groupName = groupName
    }

    constructor(parcel: Parcel) : super(parcel) {
        digits = 4
        // This must be read after super(parcel) consumes the parent's fields, matching
        // writeToParcel.
        digits = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as DigitTextFieldAtomModel

        if (digits != other.digits) return false

        return true
    }

    override fun getFields(): ArrayList<FormField> {
        // The list holds only this model, which serves as its own validated field.
        return arrayListOf(this)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + digits
        return result
    }

    override fun isValidStateForRequired(): Boolean {
        // A text longer than digits also counts as valid. With digits = 4, "123" fails while
        // "1234" and "12345" pass.
        if (text.isNullOrEmpty()) {
            return false
        }
        else if (text!!.length >= digits){
            // This records the first success. Nothing here clears the flag when the text later
            // becomes too short.
            didBecomeValidOnce = true
            return true
        }
        else {
            return false
        }
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(digits)
    }

    companion object CREATOR : Parcelable.Creator<DigitTextFieldAtomModel> {
        override fun createFromParcel(parcel: Parcel): DigitTextFieldAtomModel {
            return DigitTextFieldAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<DigitTextFieldAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
