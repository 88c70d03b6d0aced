/*
 * Groups an optional image model and an optional EyebrowHeadlineBodyLinkMoleculeModel into one
 * container model. The model compares by value, lists its set children and travels through an
 * Android Parcel. Every constructor except the Parcel one ends in the two-argument form, which
 * fills both fields. The Parcel constructor and CREATOR rebuild an instance by reading back, in
 * the same order, what writeToParcel wrote after the BaseModel part.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

open class ListLeftVariableIconAllTextLinkMoleculeModel : BaseModel, MoleculeContainer {

    var image: ImageAtomModel? = null
    var eyebrowHeadlineBodyLinkMoleculeModel: EyebrowHeadlineBodyLinkMoleculeModel? = null

    /**
     * Both children start as null; the one-argument form below sets only the image.
     */
    constructor()
        : this(
            null,
            null
    )

    constructor(image: ImageAtomModel?)
        : this(
            image,
            null
    )

    constructor(image: ImageAtomModel?, eyebrowHeadlineBodyLinkMoleculeModel: EyebrowHeadlineBodyLinkMoleculeModel?)
        : super() {
        this.image = image
        this.eyebrowHeadlineBodyLinkMoleculeModel = eyebrowHeadlineBodyLinkMoleculeModel
    }

    /**
     * These reads must mirror writeToParcel: BaseModel's part first, then image, then the text
     * molecule. Swapping two reads would feed each field the other's bytes. A field written as
     * null comes back as null.
     */
    constructor(source: Parcel) : super(source) {
        this.image = source.readParcelable(ImageAtomModel::class.java.classLoader)
        this.eyebrowHeadlineBodyLinkMoleculeModel = source.readParcelable(EyebrowHeadlineBodyLinkMoleculeModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because exact classes are compared, an instance of a subclass of this open class is
        // never equal to a plain instance, even when their fields match.
        if (other == null || javaClass != other.javaClass) return false
        if (!super.equals(other)) return false

        other as ListLeftVariableIconAllTextLinkMoleculeModel

        if (image != other.image) return false
        if (eyebrowHeadlineBodyLinkMoleculeModel != other.eyebrowHeadlineBodyLinkMoleculeModel) return false

        return true
    }

    /**
     * Null fields are skipped, so the list holds zero to two entries with the image first; with
     * both fields null it is empty.
     */
    override fun getChildren(): List<BaseModel?> {
        val baseModels = ArrayList<BaseModel?>()
        image?.let { baseModels.add(it) }
        eyebrowHeadlineBodyLinkMoleculeModel?.let { baseModels.add(it) }
        return baseModels
    }

    /**
     * With both fields null and a BaseModel hash of h, this gives 31*(31*h+0)+0 = 961*h.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (eyebrowHeadlineBodyLinkMoleculeModel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(this.image, flags)
        dest.writeParcelable(this.eyebrowHeadlineBodyLinkMoleculeModel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListLeftVariableIconAllTextLinkMoleculeModel> = object : Parcelable.Creator<ListLeftVariableIconAllTextLinkMoleculeModel> {
            override fun createFromParcel(source: Parcel): ListLeftVariableIconAllTextLinkMoleculeModel {
                return ListLeftVariableIconAllTextLinkMoleculeModel(source)
            }

            override fun newArray(size: Int): Array<ListLeftVariableIconAllTextLinkMoleculeModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
