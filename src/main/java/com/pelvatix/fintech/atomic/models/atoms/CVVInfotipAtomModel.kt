/*
 * Holds the text for a CVV info tip (left and right text, left and right image strings and a close
 * label) and moves it through Android parcels. The main constructor fills the five fields from
 * three arguments. The parcel constructor restores them in exactly the order writeToParcel writes
 * them, after the base model's own data. equals and hashCode cover the same five fields plus the
 * base state, so equal instances hash alike.
 */
package com.pelvatix.fintech.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

class CVVInfotipAtomModel : BaseModel {

    var leftText: String? = null
    var rightText: String? = null
    var leftImage: String? = null
    var rightImage: String? = null
    var closeText: String? = null

    // The title and content fill both the text and the image slots
    constructor(
        tooltipTitleText: String? = null,
        tooltipContentText: String? = null,
        closeText: String? = null
    ) : super() {
        // Example: CVVInfotipAtomModel("CVV", "3 digits") sets leftText and leftImage to "CVV",
        // rightText and rightImage to "3 digits", and leaves closeText null.
        leftText = tooltipTitleText
        rightText = tooltipContentText
        leftImage = tooltipTitleText
        rightImage = tooltipContentText
        this.closeText = closeText
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Base model state is compared before the five tip fields.
        if (!super.equals(other)) return false

        other as CVVInfotipAtomModel

        if (leftText != other.leftText) return false
        if (rightText != other.rightText) return false
        if (leftImage != other.leftImage) return false
        if (rightImage != other.rightImage) return false
        if (closeText != other.closeText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Fields are folded in declaration order, and null fields add 0.
        result = 31 * result + (leftText?.hashCode() ?: 0)
        result = 31 * result + (rightText?.hashCode() ?: 0)
        result = 31 * result + (leftImage?.hashCode() ?: 0)
        result = 31 * result + (rightImage?.hashCode() ?: 0)
        result = 31 * result + (closeText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Base data goes first so it lines up with super(parcel) in the reading constructor.
        super.writeToParcel(dest, flags)
        // writeString and readString keep null distinct from a real string, so unset fields come
        // back unset.
        dest.writeString(leftText)
        dest.writeString(rightText)
        dest.writeString(leftImage)
        dest.writeString(rightImage)
        dest.writeString(closeText)
    }

    companion object CREATOR : Parcelable.Creator<CVVInfotipAtomModel> {

        override fun createFromParcel(parcel: Parcel): CVVInfotipAtomModel {
            return CVVInfotipAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<CVVInfotipAtomModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * All five fields are strings, so swapping two reads here would silently exchange their values
     * instead of failing.
     */
    constructor(parcel: Parcel) : super(parcel) {
        leftText = parcel.readString()
        rightText = parcel.readString()
        leftImage = parcel.readString()
        rightImage = parcel.readString()
        closeText = parcel.readString()
    }
}
