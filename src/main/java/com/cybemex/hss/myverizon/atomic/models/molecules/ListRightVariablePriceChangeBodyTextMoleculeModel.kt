/*
 * Holds a list row built from an optional headline/body molecule, a price label and an arrow, and
 * passes it between Android components as a Parcelable. The Parcel constructor, called by CREATOR,
 * must read the fields in the order writeToParcel writes them: BaseModel state, then headlineBody,
 * rightLabel and arrow. getChildren exposes whichever of the three are set, and equals and
 * hashCode both build on the BaseModel result plus those fields.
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
 * @property headlineBody HeadlineBodyMoleculeModel
 * @property rightLabel Price label.
 *
 * atomic: molecule
 */
open class ListRightVariablePriceChangeBodyTextMoleculeModel: BaseModel,
    MoleculeContainer {
    var headlineBody: HeadlineBodyMoleculeModel? = null
    var rightLabel: LabelAtomModel? = null
    var arrow: ArrowAtomModel?=null

    /**
     * Constructors chain down to the three-argument one, with null for each part not given.
     */
    constructor(): this(null, null)

    constructor(headlineBodyModel: HeadlineBodyMoleculeModel?): this(headlineBodyModel,null,null)

    constructor(headlineBody: HeadlineBodyMoleculeModel?, rightModel: LabelAtomModel?): this(headlineBody,rightModel,null)

    constructor(headlineBody: HeadlineBodyMoleculeModel?, rightModel: LabelAtomModel?,arrowModel: ArrowAtomModel?) {
        this.headlineBody = headlineBody
        this.rightLabel = rightModel
        this.arrow = arrowModel
    }

    /**
     * Base fields are read first through super(parcel), matching the write order in writeToParcel.
     */
    constructor(parcel: Parcel): super(parcel) {
        headlineBody = parcel.readParcelable(
            HeadlineBodyMoleculeModel::class.java.classLoader
        )
        rightLabel =
            parcel.readParcelable<LabelAtomModel>(LabelAtomModel::class.java.classLoader)
        arrow =
            parcel.readParcelable<ArrowAtomModel>(ArrowAtomModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An is check, unlike a class comparison, lets instances of subclasses pass this step; the
        // field checks then decide.
        if (other !is ListRightVariablePriceChangeBodyTextMoleculeModel) return false
        if (!super.equals(other)) return false

        if (headlineBody != other.headlineBody) return false
        if (rightLabel != other.rightLabel) return false
        if (arrow != other.arrow) return false

        return true
    }

    /**
     * Builds a new list on each call in the order headline/body, label, arrow; null parts are left
     * out, so the list may be empty.
     */
    override fun getChildren(): MutableList<BaseModel> {
        return mutableListOf<BaseModel>().apply {
            if (headlineBody != null) {
                add(headlineBody!!)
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
        // Each step multiplies by 31 and adds the child's hash, or 0 for null: a base of 2 with
        // only headlineBody hashing to 5 gives 67, 2077, 64387.
        result = 31 * result + (headlineBody?.hashCode() ?: 0)
        result = 31 * result + (rightLabel?.hashCode() ?: 0)
        result = 31 * result + (arrow?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing null for a child is allowed; it reads back as null.
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(headlineBody, flags)
        parcel.writeParcelable(rightLabel, flags)
        parcel.writeParcelable(arrow, flags)
    }

    companion object CREATOR : Parcelable.Creator<ListRightVariablePriceChangeBodyTextMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListRightVariablePriceChangeBodyTextMoleculeModel {
            return ListRightVariablePriceChangeBodyTextMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ListRightVariablePriceChangeBodyTextMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
