/*
 * Holds one list row made of an optional eyebrow/headline/body/link molecule, a right label and an
 * arrow, and carries it between Android components as a Parcelable. writeToParcel writes the
 * BaseModel fields and then the three children. The Parcel constructor, reached through CREATOR,
 * reads them back in that same order, so both must change together. getChildren hands the non-null
 * children to MoleculeContainer callers, and equals and hashCode both combine the BaseModel result
 * with the same three fields.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ArrowAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Model class to represent a list item with Eyebrow/Headline/Body/Link,
 * a right label and an arrow.
 *
 * @property eyebrowHeadlineBodyLink The Eyebrow/Headline/Body/Link
 * @property rightLabel The right Label
 * @property arrow The Arrow Decorator
 */
open class ListRightVariablePriceChangeAllTextAndLinksMoleculeModel: BaseModel,
    MoleculeContainer {

    var eyebrowHeadlineBodyLink: EyebrowHeadlineBodyLinkMoleculeModel? = null
    var rightLabel: LabelAtomModel? = null
    var arrow: ArrowAtomModel? = null

    /**
     * Each shorter constructor fills the missing parts with null and ends in the three-argument
     * one.
     */
    constructor(): this(null, null)
    constructor(linkModel: EyebrowHeadlineBodyLinkMoleculeModel?): this(linkModel,null,null)
    constructor(linkModel: EyebrowHeadlineBodyLinkMoleculeModel?, rightModel: LabelAtomModel?): this(linkModel,rightModel,null)

    constructor(linkModel: EyebrowHeadlineBodyLinkMoleculeModel?, rightModel: LabelAtomModel?,arrowModel:ArrowAtomModel?) {
        this.eyebrowHeadlineBodyLink = linkModel
        this.rightLabel = rightModel
        this.arrow = arrowModel
    }

    /**
     * Reads base state through super(parcel) first, then the children in the order they were
     * written; a child written as null comes back null.
     */
    constructor(parcel: Parcel): super(parcel) {
        eyebrowHeadlineBodyLink = parcel.readParcelable(
            EyebrowHeadlineBodyLinkMoleculeModel::class.java.classLoader
        )
        rightLabel =
            parcel.readParcelable<LabelAtomModel>(LabelAtomModel::class.java.classLoader)
        arrow =
            parcel.readParcelable<ArrowAtomModel>(ArrowAtomModel::class.java.classLoader)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so an instance of a subclass never equals an instance of this class.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListRightVariablePriceChangeAllTextAndLinksMoleculeModel

        if (eyebrowHeadlineBodyLink != other.eyebrowHeadlineBodyLink) return false
        if (rightLabel != other.rightLabel) return false
        if (arrow != other.arrow) return false

        return true
    }

    /**
     * Returns a new list on each call, ordered link, label, arrow, with nulls skipped; the !! is
     * needed because a mutable property cannot be smart-cast after the null check.
     */
    override fun getChildren(): MutableList<BaseModel> {
        return mutableListOf<BaseModel>().apply {
            if (eyebrowHeadlineBodyLink != null) {
                add(eyebrowHeadlineBodyLink!!)
            }
            if (rightLabel != null) {
                add(rightLabel!!)
            }
            if (arrow != null) {
                add(arrow!!)
            }
        }
    }
    override fun hashCode(): Int {
        var result = super.hashCode()
        // Null children add 0; with super.hashCode() at 1 and all fields null, result goes 31,
        // 961, 29791.
        result = 31 * result + (eyebrowHeadlineBodyLink?.hashCode() ?: 0)
        result = 31 * result + (rightLabel?.hashCode() ?: 0)
        result = 31 * result + (arrow?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(eyebrowHeadlineBodyLink, flags)
        parcel.writeParcelable(rightLabel, flags)
        parcel.writeParcelable(arrow, flags)
    }

    /**
     * Android finds this companion by the name CREATOR to rebuild instances; newArray gives an
     * array whose slots are all null.
     */
    companion object CREATOR : Parcelable.Creator<ListRightVariablePriceChangeAllTextAndLinksMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListRightVariablePriceChangeAllTextAndLinksMoleculeModel {
            return ListRightVariablePriceChangeAllTextAndLinksMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListRightVariablePriceChangeAllTextAndLinksMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
