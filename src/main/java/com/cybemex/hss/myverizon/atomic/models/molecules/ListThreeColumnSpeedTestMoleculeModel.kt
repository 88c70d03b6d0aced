/*
 * Holds an optional title label and six optional headline-body molecules, arranged as a top row
 * and a bottom row of left, center and right cells, and carries them across Android parcels.
 * Fields are set by the constructors or rebuilt by the parcel constructor. The parcel constructor
 * must read in the exact order writeToParcel writes: base data, then the title, then the three top
 * cells, then the three bottom cells. getChildren, equals and hashCode visit the seven fields in
 * that same order, so a new field has to be added to each of them and to both parcel paths.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class ListThreeColumnSpeedTestMoleculeModel : BaseModel, MoleculeContainer {
    var title: LabelAtomModel?= null
    var topLeftHeadlineBody: HeadlineBodyMoleculeModel?= null
    var topCenterHeadlineBody: HeadlineBodyMoleculeModel?= null
    var topRightHeadlineBody: HeadlineBodyMoleculeModel?= null

    var bottomLeftHeadlineBody: HeadlineBodyMoleculeModel?= null
    var bottomCenterHeadlineBody: HeadlineBodyMoleculeModel?= null
    var bottomRightHeadlineBody: HeadlineBodyMoleculeModel?= null

    /**
     * Primary constructor; every shorter overload delegates here and passes null for the trailing
     * cells it leaves out.
     */
    constructor(
        title: LabelAtomModel?,
        topLeftHeadlineBody: HeadlineBodyMoleculeModel?,
        topCenterHeadlineBody: HeadlineBodyMoleculeModel?,
        topRightHeadlineBody: HeadlineBodyMoleculeModel?,
        bottomLeftHeadlineBody: HeadlineBodyMoleculeModel?,
        bottomCenterHeadlineBody: HeadlineBodyMoleculeModel?,
        bottomRightHeadlineBody: HeadlineBodyMoleculeModel?
    ) {
        this.title = title
        this.topLeftHeadlineBody = topLeftHeadlineBody
        this.topCenterHeadlineBody = topCenterHeadlineBody
        this.topRightHeadlineBody = topRightHeadlineBody

        // The order of these assignments has no effect; only the order of the parcel reads and
        // writes is fixed.
        this.bottomCenterHeadlineBody = bottomCenterHeadlineBody
        this.bottomLeftHeadlineBody = bottomLeftHeadlineBody
        this.bottomRightHeadlineBody = bottomRightHeadlineBody

    }

    /**
     * The overloads fill cells by position: title first, then the top row from left to right, then
     * the bottom row. The two-argument form sets title and topLeftHeadlineBody and leaves the
     * other five null. No overload sets a bottom cell without also taking every cell before it.
     */
    constructor(title: LabelAtomModel?) : this(title,null,null,null,null,null,null)
    constructor() : this(null,null,null,null,null,null,null)
    constructor(title: LabelAtomModel?, topLeftHeadlineBody: HeadlineBodyMoleculeModel?) : this(title,topLeftHeadlineBody,null,null,null,null,null)
    constructor(title: LabelAtomModel?, topLeftHeadlineBody: HeadlineBodyMoleculeModel?, topCenterHeadlineBody: HeadlineBodyMoleculeModel?) : this(title,topLeftHeadlineBody,topCenterHeadlineBody,null,null,null,null)
    constructor(title: LabelAtomModel?, topLeftHeadlineBody: HeadlineBodyMoleculeModel?, topCenterHeadlineBody: HeadlineBodyMoleculeModel?, topRightHeadlineBody: HeadlineBodyMoleculeModel?) : this(title,topLeftHeadlineBody,topCenterHeadlineBody,topRightHeadlineBody,null,null,null)
    constructor(title: LabelAtomModel?, topLeftHeadlineBody: HeadlineBodyMoleculeModel?, topCenterHeadlineBody: HeadlineBodyMoleculeModel?, topRightHeadlineBody: HeadlineBodyMoleculeModel?, bottomLeftHeadlineBody: HeadlineBodyMoleculeModel?) : this(title,topLeftHeadlineBody,topCenterHeadlineBody,topRightHeadlineBody,bottomLeftHeadlineBody,null,null)
    constructor(title: LabelAtomModel?, topLeftHeadlineBody: HeadlineBodyMoleculeModel?, topCenterHeadlineBody: HeadlineBodyMoleculeModel?, topRightHeadlineBody: HeadlineBodyMoleculeModel?, bottomLeftHeadlineBody: HeadlineBodyMoleculeModel?, bottomCenterHeadlineBody: HeadlineBodyMoleculeModel?) : this(title,topLeftHeadlineBody,topCenterHeadlineBody,topRightHeadlineBody,bottomLeftHeadlineBody,bottomCenterHeadlineBody,null)

    /**
     * Reads the base data first, then seven values using the class loader of each field's type.
     * Swapping two reads here without swapping the matching writes would load each model into the
     * wrong cell.
     */
    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        topLeftHeadlineBody = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
        topCenterHeadlineBody = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
        topRightHeadlineBody = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
        bottomLeftHeadlineBody = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
        bottomCenterHeadlineBody = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
        bottomRightHeadlineBody = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because exact classes are compared, a subclass instance never equals an instance of this
        // class, even with identical cells.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        // The smart cast is safe here because the class check above has already passed.
        other as ListThreeColumnSpeedTestMoleculeModel

        if (title != other.title) return false
        if (topLeftHeadlineBody != other.topLeftHeadlineBody) return false
        if (topCenterHeadlineBody != other.topCenterHeadlineBody) return false
        if (topRightHeadlineBody != other.topRightHeadlineBody) return false
        if (bottomLeftHeadlineBody != other.bottomLeftHeadlineBody) return false
        if (bottomCenterHeadlineBody != other.bottomCenterHeadlineBody) return false
        if (bottomRightHeadlineBody != other.bottomRightHeadlineBody) return false

        return true
    }

    /**
     * Builds a new list on each call and skips null fields, so list positions are not fixed slots.
     * With only title and bottomRightHeadlineBody set, the list has two items and
     * bottomRightHeadlineBody is at index 1.
     */
    override fun getChildren(): MutableList<BaseModel> {
        return ArrayList<BaseModel>().apply {
            title?.let {add(it)}
            topLeftHeadlineBody?.let {add(it)}
            topCenterHeadlineBody?.let {add(it)}
            topRightHeadlineBody?.let {add(it)}
            bottomLeftHeadlineBody?.let {add(it)}
            bottomCenterHeadlineBody?.let {add(it)}
            bottomRightHeadlineBody?.let {add(it)}
        }
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each step multiplies the running value by 31 before adding the next field's hash,
        // counting null as 0. With every field null, the result is super.hashCode() times 31 to
        // the seventh power, wrapped to Int.
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (topLeftHeadlineBody?.hashCode() ?: 0)
        result = 31 * result + (topCenterHeadlineBody?.hashCode() ?: 0)
        result = 31 * result + (topRightHeadlineBody?.hashCode() ?: 0)
        result = 31 * result + (bottomLeftHeadlineBody?.hashCode() ?: 0)
        result = 31 * result + (bottomCenterHeadlineBody?.hashCode() ?: 0)
        result = 31 * result + (bottomRightHeadlineBody?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The base data goes first because the parcel constructor hands the parcel to super before
        // it reads these fields.
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(topLeftHeadlineBody, flags)
        parcel.writeParcelable(topCenterHeadlineBody, flags)
        parcel.writeParcelable(topRightHeadlineBody, flags)
        parcel.writeParcelable(bottomLeftHeadlineBody, flags)
        parcel.writeParcelable(bottomCenterHeadlineBody, flags)
        parcel.writeParcelable(bottomRightHeadlineBody, flags)
    }

    /**
     * Named CREATOR so the class exposes the static field that Parcelable unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<ListThreeColumnSpeedTestMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListThreeColumnSpeedTestMoleculeModel {
            return ListThreeColumnSpeedTestMoleculeModel(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null; the platform fills the
         * slots later.
         */
        override fun newArray(size: Int): Array<ListThreeColumnSpeedTestMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }


}
