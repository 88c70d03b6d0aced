/*
 * Pairs any nested molecule with an image and carries both across Parcel. The molecule field is
 * typed as the base model, so any BaseModel subclass can sit there and is written and read as a
 * generic Parcelable. Serialization, equality and hashing cover the base state plus both fields,
 * and getChildren returns whichever of the two are set.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

open class HeaderWithImageMoleculeModel: BaseModel, MoleculeContainer {
    var molecule: BaseModel? = null
    var image: ImageAtomModel? = null

    @JvmOverloads
    constructor(
        molecule: BaseModel? = null,
        image: ImageAtomModel? = null,
    ) {
        this.molecule = molecule
        this.image = image
    }
    /**
     * Reading molecule with the BaseModel class loader works for subclasses because
     * writeParcelable records the concrete class name, so the real subclass is rebuilt. The read
     * order must match writeToParcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        molecule = parcel.readParcelable(BaseModel::class.java.classLoader)
        image = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(molecule, flags)
        parcel.writeParcelable(image, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as HeaderWithImageMoleculeModel

        if (molecule != other.molecule) return false
        if (image != other.image) return false

        return true
    }

    /**
     * With a base hash of 1, molecule null and image hashing to 5, the result is 31*(31*1+0)+5 =
     * 966.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (molecule?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * The molecule always comes before the image in the list; with both null the list is empty.
     */
    override fun getChildren(): List<BaseModel> {
        val children = mutableListOf<BaseModel>()
        molecule?.let { children.add(it) }
        image?.let { children.add(it) }
        return children
    }

    companion object CREATOR : Parcelable.Creator<HeaderWithImageMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): HeaderWithImageMoleculeModel {
            return HeaderWithImageMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<HeaderWithImageMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
