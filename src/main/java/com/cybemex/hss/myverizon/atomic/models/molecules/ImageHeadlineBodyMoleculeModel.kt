/*
 * A display-only model that combines an optional headline/body molecule with an optional image
 * atom, with no form or accessibility registration. Child traversal returns whichever parts are
 * set, headline/body first. Equality and hashing combine the superclass result with the two
 * fields. Parcelling writes the superclass state and then the two fields, and the parcel
 * constructor reads them back in that order.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class ImageHeadlineBodyMoleculeModel : BaseModel, MoleculeContainer {

    /**
     * The list is rebuilt on each call and null parts are skipped, so an empty model returns an
     * empty list.
     */
    override fun getChildren(): List<BaseModel> {
        val children = mutableListOf<BaseModel>()
        headlineBody?.let {
            children.add(it)
        }
        image?.let {
            children.add(it)
        }
        return children
    }

    var headlineBody: HeadlineBodyMoleculeModel? = null
    var image: ImageAtomModel? = null

    @JvmOverloads
    constructor(headlineBody: HeadlineBodyMoleculeModel? = null, image: ImageAtomModel? = null) {
        this.headlineBody = headlineBody
        this.image = image
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison keeps subclass instances unequal to this class even when every
        // field matches.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ImageHeadlineBodyMoleculeModel

        if (headlineBody != other.headlineBody) return false
        if (image != other.image) return false

        return true
    }

    override fun hashCode(): Int {
        // Nulls count as 0; with both fields null and a super hash h, the result is 961h.
        var result = super.hashCode()
        result = 31 * result + (headlineBody?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Android looks up this CREATOR companion to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<ImageHeadlineBodyMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ImageHeadlineBodyMoleculeModel {
            return ImageHeadlineBodyMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ImageHeadlineBodyMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The read order must stay in step with writeToParcel; swapping the two fields there or here
     * would misread the parcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        headlineBody = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
        image = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(headlineBody, flags)
        parcel.writeParcelable(image, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
