/*
 * Keeps an optional image, an optional HeadlineBodyMoleculeModel and an optional LabelAtomModel
 * together as one container model. The model compares by value and reports its set children. It is
 * written to and read from an Android Parcel in the fixed order BaseModel part, image,
 * headline-body, label. The convenience constructors fill absent arguments with null and delegate
 * to the three-argument form. CREATOR rebuilds instances through the Parcel constructor.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

open class ListLeftVariableIconWithRightCaretBodyTextMoleculeModel : BaseModel, MoleculeContainer {

    var image: ImageAtomModel? = null
    var headlineBody: HeadlineBodyMoleculeModel? = null
    var rightLabel: LabelAtomModel? = null

    constructor()
        : this(
            null,
            null,
            null
    )

    constructor(image: ImageAtomModel?)
        : this(
            image,
            null,
            null
    )

    constructor(image: ImageAtomModel?, headlineBody: HeadlineBodyMoleculeModel?)
        : this(
            image,
            headlineBody,
            null
    )

    constructor(image: ImageAtomModel?, headlineBody: HeadlineBodyMoleculeModel?, rightLabel: LabelAtomModel?)
        : super() {
        this.image = image
        this.headlineBody = headlineBody
        this.rightLabel = rightLabel
    }

    /**
     * Reads follow writeToParcel exactly; any null that was written is restored as null.
     */
    constructor(source: Parcel) : super(source) {
        this.image = source.readParcelable(ImageAtomModel::class.java.classLoader)
        this.headlineBody = source.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
        this.rightLabel = source.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    /**
     * Zero declares that the parcelled data carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison keeps equals symmetric between this open class and its
        // subclasses, since instances of different classes never match.
        if (other == null || javaClass != other.javaClass) return false
        if (!super.equals(other)) return false

        other as ListLeftVariableIconWithRightCaretBodyTextMoleculeModel

        if (image != other.image) return false
        if (headlineBody != other.headlineBody) return false
        if (rightLabel != other.rightLabel) return false

        return true
    }

    /**
     * The result is a mutable list with non-null elements, holding only the fields that are set.
     * For example, with image and rightLabel set and headlineBody null, the result is [image,
     * rightLabel].
     */
    override fun getChildren(): MutableList<BaseModel> {
        val baseModels = ArrayList<BaseModel>()
        image?.let { baseModels.add(it) }
        headlineBody?.let { baseModels.add(it) }
        rightLabel?.let { baseModels.add(it) }
        return baseModels
    }

    override fun hashCode(): Int {
        // Starting from BaseModel's hash lets two instances that differ only in inherited state
        // hash differently.
        var result = super.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (headlineBody?.hashCode() ?: 0)
        result = 31 * result + (rightLabel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // BaseModel's part is written first because the Parcel constructor reads it first through
        // super(source).
        super.writeToParcel(dest, flags)
        dest.writeParcelable(this.image, flags)
        dest.writeParcelable(this.headlineBody, flags)
        dest.writeParcelable(this.rightLabel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListLeftVariableIconWithRightCaretBodyTextMoleculeModel> = object : Parcelable.Creator<ListLeftVariableIconWithRightCaretBodyTextMoleculeModel> {
            override fun createFromParcel(source: Parcel): ListLeftVariableIconWithRightCaretBodyTextMoleculeModel {
                return ListLeftVariableIconWithRightCaretBodyTextMoleculeModel(source)
            }

            override fun newArray(size: Int): Array<ListLeftVariableIconWithRightCaretBodyTextMoleculeModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
