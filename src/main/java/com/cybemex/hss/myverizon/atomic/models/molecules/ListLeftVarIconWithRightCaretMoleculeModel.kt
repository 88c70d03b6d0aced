/*
 * Holds an optional image and two optional labels as one list-row model, lists the ones that are
 * set as its children, and passes them through an Android Parcel. The parcel constructor reads the
 * base fields, then image, left label and right label, in the same order that writeToParcel writes
 * them, so the two must change together. Equality and hashing combine the base class result with
 * all three fields, and a null field hashes as 0.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

open class ListLeftVarIconWithRightCaretMoleculeModel : BaseModel,
    MoleculeContainer {

    var image: ImageAtomModel? = null
    var leftLabel: LabelAtomModel? = null
    var rightLabel: LabelAtomModel? = null

    /**
     * JvmOverloads gives Java callers constructors taking the first zero to three arguments, and
     * any argument left out stays null.
     */
    @JvmOverloads
    constructor(image: ImageAtomModel? = null,
                leftLabel: LabelAtomModel? = null,
                rightLabel: LabelAtomModel? = null) : super() {
        this.image = image
        this.leftLabel = leftLabel
        this.rightLabel = rightLabel
    }

    /**
     * The base class reads its part first through super(parcel), then the three fields in write
     * order; each class loader lets readParcelable find that type's CREATOR.
     */
    constructor(parcel: Parcel) : super(parcel) {
        image = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        leftLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        rightLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    /**
     * Builds a new list in image, left label, right label order and skips nulls, so with nothing
     * set it is empty.
     */
    override fun getChildren(): List<BaseModel> {
        val list = ArrayList<BaseModel>()
         image?.let {
             list.add(it)
         }
         leftLabel?.let {
             list.add(it)
         }
        rightLabel?.let {
            list.add(it)
        }
        return list
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(image, flags)
        parcel.writeParcelable(leftLabel, flags)
        parcel.writeParcelable(rightLabel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ListLeftVarIconWithRightCaretMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListLeftVarIconWithRightCaretMoleculeModel {
            return ListLeftVarIconWithRightCaretMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListLeftVarIconWithRightCaretMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass never equals an instance of
        // this class, which keeps equals symmetric.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListLeftVarIconWithRightCaretMoleculeModel

        if (image != other.image) return false
        if (leftLabel != other.leftLabel) return false
        if (rightLabel != other.rightLabel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (leftLabel?.hashCode() ?: 0)
        result = 31 * result + (rightLabel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
