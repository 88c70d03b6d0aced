/*
 * Holds the parts of a credit-card molecule: two corner images and labels for the card name and
 * number, all nullable. Instances are built directly or rebuilt from a Parcel. writeToParcel must
 * write the base fields and then the four parts in the same order the Parcel constructor reads
 * them, or later values would be decoded into the wrong fields. equals and hashCode both cover the
 * base class state plus the four parts, which keeps the two consistent.
 */
package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

@StabilityInferred(parameters = 0)
class CreditCardMoleculeModel : BaseModel {
    /**
     * Internal, so code outside the module reads and writes it through getTopLeftImage and
     * setTopLeftImage below.
     */
    internal var topLeftImage: ImageAtomModel? = null
    internal var topRightImage: ImageAtomModel? = null
    var name: LabelAtomModel? = null
    var number: LabelAtomModel? = null

    /**
     * Generates Java overloads for the trailing defaults, including a no-argument constructor, and
     * any part left out stays null.
     */
    @JvmOverloads
    constructor(topLeftImage: ImageAtomModel? = null, topRightImage: ImageAtomModel? = null, name: LabelAtomModel? = null, number: LabelAtomModel? = null) : super() {
        this.topLeftImage = topLeftImage
        this.topRightImage = topRightImage
        this.name = name
        this.number = number
    }

    constructor(parcel: Parcel) : super(parcel) {
        // These reads run after the base class has consumed its own fields, in the same order
        // writeToParcel writes them.
        topLeftImage = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        topRightImage = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        name = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        number = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    /**
     * Zero means no special objects such as file descriptors are flattened into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreditCardMoleculeModel) return false
        if (!super.equals(other)) return false

        if (topLeftImage != other.topLeftImage) return false
        if (topRightImage != other.topRightImage) return false
        if (name != other.name) return false
        if (number != other.number) return false

        return true
    }

    fun getTopLeftImage(): ImageAtomModel? {
        return topLeftImage
    }

    fun getTopRightImage(): ImageAtomModel? {
        return topRightImage
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Uses the 31-multiplier scheme with null parts counting as 0, so with a base hash of 1
        // and all four parts null the result is 1*31^4 = 923521.
        result = 31 * result + (topLeftImage?.hashCode() ?: 0)
        result = 31 * result + (topRightImage?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (number?.hashCode() ?: 0)
        return result
    }

    fun setTopLeftImage(topLeftImage: ImageAtomModel?) {
        this.topLeftImage = topLeftImage
    }

    fun setTopRightImage(topRightImage: ImageAtomModel?) {
        this.topRightImage = topRightImage
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(topLeftImage, flags)
        parcel.writeParcelable(topRightImage, flags)
        parcel.writeParcelable(name, flags)
        parcel.writeParcelable(number, flags)
    }

    companion object CREATOR : Parcelable.Creator<CreditCardMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): CreditCardMoleculeModel {
            return CreditCardMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<CreditCardMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
