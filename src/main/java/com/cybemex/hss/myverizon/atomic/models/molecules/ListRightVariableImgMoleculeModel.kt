/*
 * Pairs an optional label model with an optional image model as a container of child models that
 * can travel through a Parcel. The Parcel constructor reads the parent's state, then the label,
 * then the image, mirroring writeToParcel. equals, hashCode and getChildren walk the two parts in
 * that same order.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

class ListRightVariableImgMoleculeModel : BaseModel, MoleculeContainer {
    /**
     * Depends on writeToParcel writing the label before the image; changing the order on one side
     * only would misread the parcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        left_label = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        right_image = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
    }

    @JvmOverloads
    constructor(
        left_label: LabelAtomModel? = null,
        right_image: ImageAtomModel? = null,
    ) {
        this.left_label = left_label
        this.right_image = right_image
    }

    /**
     * These initializers run before the constructor bodies, so constructor values are kept.
     */
    var left_label: LabelAtomModel? = null
    var right_image: ImageAtomModel? = null

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Instances of a subclass never compare equal to this class.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListRightVariableImgMoleculeModel

        if (left_label != other.left_label) return false
        if (right_image != other.right_image) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // With a parent hash h, a label hash of 3 and no image, the result is 31*(31*h+3)+0 =
        // 961h+93.
        result = 31 * result + (left_label?.hashCode() ?: 0)
        result = 31 * result + (right_image?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(this.left_label, flags)
        parcel.writeParcelable(this.right_image, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Yields zero, one or two children, with the label first.
     */
    override fun getChildren(): List<BaseModel> {
        return arrayListOf<BaseModel?>(
            left_label, right_image
        ).filterNotNull()
    }
    companion object CREATOR : Parcelable.Creator<ListRightVariableImgMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListRightVariableImgMoleculeModel {
            return ListRightVariableImgMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListRightVariableImgMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
