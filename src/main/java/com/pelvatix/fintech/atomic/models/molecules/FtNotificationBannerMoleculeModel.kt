/*
 * Models a notification banner made of a left image, a body label and a right label, each
 * optional. As a molecule container it reports whichever parts are set as its children. It can be
 * rebuilt from a Parcel, reading BaseModel's state first and then the three parts in the order
 * writeToParcel writes them. Equality and hashing build on BaseModel's results and then cover the
 * three parts.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import kotlin.jvm.JvmOverloads

class FtNotificationBannerMoleculeModel : BaseModel, MoleculeContainer {

    var verizonLeftImage: ImageAtomModel? = null
    var bodyLabel: LabelAtomModel? = null
    var rightLabel: LabelAtomModel? = null

    @JvmOverloads
    constructor(
        verizonLeftImage: ImageAtomModel? = null,
        bodyLabel: LabelAtomModel? = null,
        rightLabel: LabelAtomModel? = null
    ) : super() {
        this.verizonLeftImage = verizonLeftImage
        this.bodyLabel = bodyLabel
        this.rightLabel = rightLabel
    }

    /**
     * Reads after BaseModel's state in the order left image, body label, right label, matching
     * writeToParcel; a part written as null comes back null.
     */
    constructor (parcel: Parcel) : super(parcel) {
        verizonLeftImage = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        bodyLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        rightLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes requires the other object to be exactly this class before its
        // fields are cast and compared.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as FtNotificationBannerMoleculeModel

        if (verizonLeftImage != other.verizonLeftImage) return false
        if (bodyLabel != other.bodyLabel) return false
        if (rightLabel != other.rightLabel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (verizonLeftImage?.hashCode() ?: 0)
        result = 31 * result + (bodyLabel?.hashCode() ?: 0)
        result = 31 * result + (rightLabel?.hashCode() ?: 0)
        return result
    }
    /**
     * Adds only the parts that are set, in the order left image, body label, right label; with all
     * three null it returns an empty list, and each call builds a new list.
     */
    override fun getChildren(): List<BaseModel> {
        val children = mutableListOf<BaseModel>()
        verizonLeftImage?.let {
            children.add(it)
        }
        bodyLabel?.let { children.add(it) }
        rightLabel?.let { children.add(it) }
        return children
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(verizonLeftImage, flags)
        parcel.writeParcelable(bodyLabel, flags)
        parcel.writeParcelable(rightLabel, flags)
    }

    /**
     * Returns 0, so the parceled contents declare no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
