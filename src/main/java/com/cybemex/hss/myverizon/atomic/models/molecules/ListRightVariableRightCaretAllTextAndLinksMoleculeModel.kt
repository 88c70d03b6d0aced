/*
 * Holds a list row of an optional eyebrow/headline/body/link molecule and a right label, with
 * Parcelable support for passing it between Android components. Serialization writes the BaseModel
 * fields and then the two children, and the Parcel constructor used by CREATOR reads them in that
 * order. equals, hashCode and getChildren all look at the same two fields on top of BaseModel.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Model class to represent a list item with Eyebrow/Headline/Body/Link and
 * a right label.
 *
 * @property eyebrowHeadlineBodyLinkText The Eyebrow/Headline/Body/Link
 * @property rightLabel The right Label
 */
open class ListRightVariableRightCaretAllTextAndLinksMoleculeModel : BaseModel,
    MoleculeContainer {

    var eyebrowHeadlineBodyLinkText: EyebrowHeadlineBodyLinkMoleculeModel? = null
    var rightLabel: LabelAtomModel? = null

    /**
     * The empty constructor passes through the one-argument one to reach the two-argument one,
     * leaving both fields null.
     */
    constructor(): this(null)
    constructor(linkModel: EyebrowHeadlineBodyLinkMoleculeModel?): this(linkModel,null)

    constructor(linkModel: EyebrowHeadlineBodyLinkMoleculeModel?, rightModel: LabelAtomModel?) {
        this.eyebrowHeadlineBodyLinkText = linkModel
        this.rightLabel = rightModel
    }

    /**
     * The read order must mirror writeToParcel: base state, then the link molecule, then the
     * label.
     */
    constructor(parcel: Parcel): super(parcel) {
        eyebrowHeadlineBodyLinkText = parcel.readParcelable(
            EyebrowHeadlineBodyLinkMoleculeModel::class.java.classLoader
        )
        rightLabel =
            parcel.readParcelable<LabelAtomModel>(LabelAtomModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so subclasses of this open class are never equal
        // to it.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListRightVariableRightCaretAllTextAndLinksMoleculeModel

        if (eyebrowHeadlineBodyLinkText != other.eyebrowHeadlineBodyLinkText) return false
        if (rightLabel != other.rightLabel) return false

        return true
    }

    override fun getChildren(): MutableList<BaseModel> {
        // Builds a fresh list on each call, with the link molecule first and then the label,
        // omitting nulls.
        val list: MutableList<BaseModel> = mutableListOf()
        if (eyebrowHeadlineBodyLinkText != null) {
            list.add(eyebrowHeadlineBodyLinkText!!)
        }
        if (rightLabel != null) {
            list.add(rightLabel!!)
        }
        return list
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // With both fields null the result is super.hashCode() times 961; for example, 2 gives
        // 1922.
        result = 31 * result + (eyebrowHeadlineBodyLinkText?.hashCode() ?: 0)
        result = 31 * result + (rightLabel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(eyebrowHeadlineBodyLinkText, flags)
        parcel.writeParcelable(rightLabel, flags)
    }

    companion object CREATOR : Parcelable.Creator<ListRightVariableRightCaretAllTextAndLinksMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListRightVariableRightCaretAllTextAndLinksMoleculeModel {
            return ListRightVariableRightCaretAllTextAndLinksMoleculeModel(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ListRightVariableRightCaretAllTextAndLinksMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
