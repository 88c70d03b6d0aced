/*
 * Bundles an optional image, an optional EyebrowHeadlineBodyLinkMoleculeModel and an optional
 * LabelAtomModel into one container model. The model has value equality, a child list and Parcel
 * support. The shorter constructors pad the missing arguments with null and delegate to the
 * three-argument form. writeToParcel and the Parcel constructor work as a pair: BaseModel's part
 * goes first, then the three fields in a fixed order. CREATOR turns a parcel back into an instance
 * through that constructor.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

open class ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeModel : BaseModel, MoleculeContainer {

    var image: ImageAtomModel? = null
    var eyebrowHeadlineBodyLinkMoleculeModel: EyebrowHeadlineBodyLinkMoleculeModel? = null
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

    constructor(image: ImageAtomModel?, eyebrowHeadlineBodyLinkMoleculeModel: EyebrowHeadlineBodyLinkMoleculeModel?)
            : this(
            image,
            eyebrowHeadlineBodyLinkMoleculeModel,
            null
    )

    constructor(image: ImageAtomModel?, eyebrowHeadlineBodyLinkMoleculeModel: EyebrowHeadlineBodyLinkMoleculeModel?, rightLabel: LabelAtomModel?)
            : super() {
        this.image = image
        this.eyebrowHeadlineBodyLinkMoleculeModel = eyebrowHeadlineBodyLinkMoleculeModel
        this.rightLabel = rightLabel
    }

    /**
     * The field order here must match writeToParcel: image, text molecule, label. A new field has
     * to be added at the same position in both methods, or every later read shifts.
     */
    constructor(source: Parcel) : super(source) {
        this.image = source.readParcelable(ImageAtomModel::class.java.classLoader)
        this.eyebrowHeadlineBodyLinkMoleculeModel = source.readParcelable(EyebrowHeadlineBodyLinkMoleculeModel::class.java.classLoader)
        this.rightLabel = source.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check means a subclass instance with identical fields still compares
        // unequal.
        if (other == null || javaClass != other.javaClass) return false
        if (!super.equals(other)) return false

        other as ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeModel

        if (image != other.image) return false
        if (eyebrowHeadlineBodyLinkMoleculeModel != other.eyebrowHeadlineBodyLinkMoleculeModel) return false
        if (rightLabel != other.rightLabel) return false

        return true
    }

    /**
     * Entries keep the order image, text molecule, label, and null fields are left out. For
     * example, with only rightLabel set the list is just [rightLabel].
     */
    override fun getChildren(): List<BaseModel?> {
        val baseModels = ArrayList<BaseModel?>()
        image?.let { baseModels.add(it) }
        eyebrowHeadlineBodyLinkMoleculeModel?.let { baseModels.add(it) }
        rightLabel?.let { baseModels.add(it) }
        return baseModels
    }

    /**
     * Each field is folded in as result = 31*result + fieldHash, with null counting as 0. Because
     * of this, the same values placed in different fields usually give a different hash.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (eyebrowHeadlineBodyLinkMoleculeModel?.hashCode() ?: 0)
        result = 31 * result + (rightLabel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Uses reflection to print this object's fields, including the three children.
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(this.image, flags)
        dest.writeParcelable(this.eyebrowHeadlineBodyLinkMoleculeModel, flags)
        dest.writeParcelable(this.rightLabel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeModel> = object : Parcelable.Creator<ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeModel> {
            override fun createFromParcel(source: Parcel): ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeModel {
                return ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeModel(source)
            }

            override fun newArray(size: Int): Array<ListLeftVariableIconWithRightCaretAllTxtLnkMoleculeModel?> {
                // Gives an array of size nulls for the platform to fill.
                return arrayOfNulls(size)
            }
        }
    }

}
