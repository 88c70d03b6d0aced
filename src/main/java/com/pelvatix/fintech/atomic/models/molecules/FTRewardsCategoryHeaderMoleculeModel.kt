/*
 * Holds the optional parts of a rewards category header: a tooltip molecule, three labels and an
 * image, all nullable and null by default. Each part is written to a Parcel as a nested Parcelable
 * after the BaseModel data. The parcel constructor reads them back in the same order, so the two
 * sequences must stay aligned. equals and hashCode cover all five parts plus whatever the
 * BaseModel methods compare.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

class FTRewardsCategoryHeaderMoleculeModel : BaseModel {
    var tooltipLabel: FTTooltipMoleculeModel? = null
    var primaryLabel: LabelAtomModel? = null
    var secondaryLabel: LabelAtomModel? = null
    var bottomLabel: LabelAtomModel? = null
    var image: ImageAtomModel? = null

    @JvmOverloads
    constructor(tooltipLabel: FTTooltipMoleculeModel? = null, primaryLabel: LabelAtomModel? = null, secondaryLabel: LabelAtomModel? = null, bottomLabel: LabelAtomModel? = null, image: ImageAtomModel? = null): super() {
        this.tooltipLabel = tooltipLabel
        this.primaryLabel = primaryLabel
        this.secondaryLabel = secondaryLabel
        this.bottomLabel = bottomLabel
        this.image = image
    }

    /**
     * Each read uses the class loader of the field's declared type so the nested model can be
     * rebuilt, and the order here mirrors writeToParcel exactly.
     */
    constructor(parcel: Parcel) : super(parcel) {
        tooltipLabel = parcel.readParcelable(FTTooltipMoleculeModel::class.java.classLoader)
        primaryLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        secondaryLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        bottomLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        image = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // writeParcelable writes a null marker for a missing part, so null fields come back as
        // null when read.
        parcel.writeParcelable(tooltipLabel, flags)
        parcel.writeParcelable(primaryLabel, flags)
        parcel.writeParcelable(secondaryLabel, flags)
        parcel.writeParcelable(bottomLabel, flags)
        parcel.writeParcelable(image, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An is-check is enough here because the class is final, so other can only be this exact
        // type.
        if (other !is FTRewardsCategoryHeaderMoleculeModel) return false
        if (!super.equals(other)) return false

        if (tooltipLabel != other.tooltipLabel) return false
        if (primaryLabel != other.primaryLabel) return false
        if (secondaryLabel != other.secondaryLabel) return false
        if (bottomLabel != other.bottomLabel) return false
        if (image != other.image) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null part adds 0; for example, with all five parts null the result is the super hash
        // times 31^5, wrapping on Int overflow.
        result = 31 * result + (tooltipLabel?.hashCode() ?: 0)
        result = 31 * result + (primaryLabel?.hashCode() ?: 0)
        result = 31 * result + (secondaryLabel?.hashCode() ?: 0)
        result = 31 * result + (bottomLabel?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }


    /**
     * Lists every field by reflection, and nested models appear through their own toString.
     */
    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    companion object CREATOR : Parcelable.Creator<FTRewardsCategoryHeaderMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTRewardsCategoryHeaderMoleculeModel {
            return FTRewardsCategoryHeaderMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FTRewardsCategoryHeaderMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
