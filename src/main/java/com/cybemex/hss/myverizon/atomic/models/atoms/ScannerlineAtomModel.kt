/*
 * Holds a type string and a frequency string for a scanner line, with equality, hashing, a
 * reflection-based toString and Parcel support. writeToParcel and the Parcel constructor handle
 * the BaseModel part first, then type, then frequency.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.LineStyle
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

open class ScannerlineAtomModel : BaseModel {

    var type: String? = null
    /**
     * Never null; when no value is given, it takes the string form of LineStyle.ALLEXCEPTTOP.
     */
    var frequency: String = LineStyle.ALLEXCEPTTOP.toString()

    @JvmOverloads
    constructor(
        type: String? = null,
        frequency: String = LineStyle.ALLEXCEPTTOP.toString()
    ) : super() {
        this.type = type
        this.frequency = frequency
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (this.javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as ScannerlineAtomModel
        if (this.type != other.type) return false
        if (this.frequency != other.frequency) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        // frequency is non-nullable, so its hash is taken directly, while a null type contributes
        // 0.
        result = 31 * result + frequency.hashCode()
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(this.type)
        parcel.writeString(this.frequency)
    }

    constructor(parcel: Parcel) : super(parcel) {
        frequency = LineStyle.ALLEXCEPTTOP.toString()
        this.type = parcel.readString()
        // The non-null assertion throws NullPointerException if the parcel holds a null string
        // here. writeToParcel writes the non-nullable frequency property, so a parcel it produced
        // meets this.
        this.frequency = parcel.readString()!!
    }

    companion object CREATOR : Parcelable.Creator<ScannerlineAtomModel> {
        override fun createFromParcel(parcel: Parcel): ScannerlineAtomModel {
            return ScannerlineAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<ScannerlineAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
