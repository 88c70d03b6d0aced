/*
 * Holds the data for a list row made of an image, two left labels, a badge and a right
 * headline-body block, and lets it travel as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the five children in the same order, after the base fields, and
 * CREATOR rebuilds instances from that stream. equals, hashCode and toString cover the base state
 * plus every child field.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.BadgeAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel

import org.apache.commons.lang3.builder.ToStringBuilder

class FTListLeftVariableIconWithBadgeMoleculeModel : BaseModel {
    var image: ImageAtomModel? = null
    var leftHeaderLabel: LabelAtomModel? = null
    var leftBodyLabel: LabelAtomModel? = null
    var badge: BadgeAtomModel? = null
    var rightHeadlineBody: HeadlineBodyMoleculeModel? = null

    /**
     * JvmOverloads generates Java overloads for each prefix of the arguments, so Java callers can
     * pass only the leading children and the omitted ones stay null.
     */
    @JvmOverloads
    constructor(
        image: ImageAtomModel? = null,
        leftHeaderLabel: LabelAtomModel? = null,
        leftBodyLabel: LabelAtomModel? = null,
        badge: BadgeAtomModel? = null,
        rightHeadlineBody: HeadlineBodyMoleculeModel? = null
    ) : super() {
        this.image = image
        this.leftHeaderLabel = leftHeaderLabel
        this.leftBodyLabel = leftBodyLabel
        this.badge = badge
        this.rightHeadlineBody = rightHeadlineBody
    }

    /**
     * Reads the base fields first through super, then the children in exactly the order
     * writeToParcel writes them. Each class loader lets the parcel resolve the concrete child
     * type, and a null written by writeParcelable comes back as null here.
     */
    constructor(parcel: Parcel) : super(parcel) {
        image = parcel.readParcelable(ImageAtomModel::class.java.getClassLoader())
        leftHeaderLabel = parcel.readParcelable(LabelAtomModel::class.java.getClassLoader())
        leftBodyLabel = parcel.readParcelable(LabelAtomModel::class.java.getClassLoader())
        badge = parcel.readParcelable(BadgeAtomModel::class.java.getClassLoader())
        rightHeadlineBody =
            parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.getClassLoader())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Base state must come before the children so that the Parcel constructor, which calls
        // super(parcel) first, reads the same layout.
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(image, flags)
        parcel.writeParcelable(leftHeaderLabel, flags)
        parcel.writeParcelable(leftBodyLabel, flags)
        parcel.writeParcelable(badge, flags)
        parcel.writeParcelable(rightHeadlineBody, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires an exact runtime class match, so a subclass instance never equals an instance
        // of this class, even with the same children.
        if (javaClass != other?.javaClass) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        val that = other as FTListLeftVariableIconWithBadgeMoleculeModel
        if (image != that.image) {
            return false
        }
        if (leftHeaderLabel != that.leftHeaderLabel) {
            return false
        }
        if (leftBodyLabel != that.leftBodyLabel) {
            return false
        }
        if (badge != that.badge) {
            return false
        }
        if (rightHeadlineBody != that.rightHeadlineBody) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Uses the usual 31-multiplier fold, and a null child contributes 0. This keeps hashCode
        // consistent with equals, which treats two null children as equal.
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (leftHeaderLabel?.hashCode() ?: 0)
        result = 31 * result + (leftBodyLabel?.hashCode() ?: 0)
        result = 31 * result + (badge?.hashCode() ?: 0)
        result = 31 * result + (rightHeadlineBody?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Field values are gathered by reflection, so new fields show up here without edits.
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Android's Parcelable contract looks up a static field named CREATOR, and naming the
     * companion object CREATOR exposes it to Java under that name.
     */
    companion object CREATOR :
        Parcelable.Creator<FTListLeftVariableIconWithBadgeMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTListLeftVariableIconWithBadgeMoleculeModel {
            return FTListLeftVariableIconWithBadgeMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FTListLeftVariableIconWithBadgeMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
