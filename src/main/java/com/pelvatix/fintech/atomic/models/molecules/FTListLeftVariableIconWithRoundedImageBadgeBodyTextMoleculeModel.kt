/*
 * Holds the data for a list row: a rounded badge image, a headline-and-body block and an optional
 * tag label, plus the image's vertical alignment and a padding value. As a BaseModel it can travel
 * through an Android Parcel, and through MoleculeContainer it exposes its non-null parts as
 * children. writeToParcel and the Parcel constructor must keep one field order: image, headline
 * body, alignment name, padding, tag, all after whatever BaseModel writes. The checkbox subclass
 * relies on that order, since it reads and writes its own value after these.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgModel
import com.pelvatix.fintech.atomic.utils.FTVerticalAlignment
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.BadgeAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel
import org.apache.commons.lang3.builder.ToStringBuilder

open class FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeModel : BaseModel, MoleculeContainer {

    var roundImage: FTBadgeImageWithRoundBgModel? = null
    var headlineBody: HeadlineBodyMoleculeModel? = null
    /**
     * Defaults to center and is non-null, so parceling can store its enum name directly.
     */
    var roundImageVerticalAlignment = FTVerticalAlignment.center
    /**
     * Null means no padding was given; the constructor assigns it only for a non-null argument.
     */
    var padding: Int?= null
    var tag: FTLabelAtomModel?= null

    @JvmOverloads
    constructor(
        image: FTBadgeImageWithRoundBgModel? = null,
        headlineBody: HeadlineBodyMoleculeModel? = null,
        rightLabel: LabelAtomModel? = null,
        roundImageVerticalAlignment: FTVerticalAlignment = FTVerticalAlignment.center,
        padding:Int? = null,
        tag: FTLabelAtomModel? = null,
    ) : super() {
        this.roundImage = image
        this.headlineBody = headlineBody
        this.roundImageVerticalAlignment = roundImageVerticalAlignment
        padding?.let {
            this.padding = padding
        }
        this.tag=tag

    }

    constructor(parcel: Parcel) : super(parcel) {
        roundImage = parcel.readParcelable(FTBadgeImageWithRoundBgModel::class.java.classLoader)
        headlineBody = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
        // If readString returns null, valueOf gets the current value's name, which is center at
        // this point, so it still receives a valid constant; an unknown name would throw
        // IllegalArgumentException.
        roundImageVerticalAlignment =
            FTVerticalAlignment.valueOf(parcel.readString() ?: roundImageVerticalAlignment.toString())
        padding = parcel.readInt()
        tag = parcel.readParcelable(BadgeAtomModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel reads are positional, so this write order must match the Parcel constructor step for
     * step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(roundImage, flags)
        parcel.writeParcelable(headlineBody, flags)
        parcel.writeString(roundImageVerticalAlignment.toString())
        // A null padding is written as 0, so after a round trip padding reads back as 0 rather
        // than null.
        parcel.writeInt(padding ?:0)
        parcel.writeParcelable(tag, flags)
    }

    /**
     * Builds a new list on each call in image, headline, tag order and skips nulls; the checkbox
     * subclass adds to the returned list.
     */
    override fun getChildren(): MutableList<BaseModel> {
        val children = mutableListOf<BaseModel>()
        roundImage?.also { children.add(it) }
        headlineBody?.also { children.add(it) }
        tag?.also { children.add(it) }
        return children
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Checks for an exact class match first, then BaseModel equality, then each of the five fields
     * in declaration order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeModel

        if (roundImage != other.roundImage) return false
        if (headlineBody != other.headlineBody) return false
        if (roundImageVerticalAlignment != other.roundImageVerticalAlignment) return false
        if (padding != other.padding) return false
        if (tag != other.tag) return false

        return true
    }

    /**
     * Combines the same five fields that equals compares. Each nullable field adds 0 when null, so
     * equal models hash alike: with every field null or default, the result is super.hashCode()
     * times 31 five times, plus the alignment's hash.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (roundImage?.hashCode() ?: 0)
        result = 31 * result + (headlineBody?.hashCode() ?: 0)
        result = 31 * result + roundImageVerticalAlignment.hashCode()
        result = 31 * result + (padding?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        return result
    }

    /**
     * Android finds this object by the name CREATOR; createFromParcel hands the parcel to the
     * Parcel constructor.
     */
    companion object CREATOR :
        Parcelable.Creator<FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeModel {
            return FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
