/*
 * Holds the data for one delegated list item: an optional child molecule, line and action models,
 * optional percent and spacing, a list item style, an optional axis and an arrow flag. getChildren
 * exposes only the molecule to container traversal. The Parcel constructor reads these fields
 * after BaseModel's, in the order writeToParcel writes them, and subclasses append their own
 * fields after these. clone copies another model's settings into this one and sets unset margin
 * flags to true.
 */
package com.cybemex.hss.myverizon.atomic.models.organisms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.ListItemStyle
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.Orientation
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

open class DelegateModel : BaseModel, MoleculeContainer {

    var molecule: BaseModel? = null
    var lineAtomModel: LineAtomModel? = null
    var actionModel: ActionModel? = null
    var percent: Int? = null
    var spacing: Int? = null
    var style: ListItemStyle = ListItemStyle.NULL
    var axis: Orientation? = null
    var hideArrow: Boolean = false

    companion object CREATOR : Parcelable.Creator<DelegateModel> {
        override fun createFromParcel(parcel: Parcel): DelegateModel {
            return DelegateModel(parcel)
        }

        override fun newArray(size: Int): Array<DelegateModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Builds a new list on each call, with one element when molecule is set and none when it is
     * null; the line and action models are not reported as children.
     */
    override fun getChildren(): List<BaseModel> {
            var result: MutableList<BaseModel> = mutableListOf()
            molecule?.let {
                result.add(it)
            }
            return result
        }

    @JvmOverloads
    constructor(
        molecule: BaseModel? = null,
        lineAtomModel: LineAtomModel? = null,
        actionModel: ActionModel? = null,
        percent: Int? = null,
        spacing: Int? = null,
        style: ListItemStyle = ListItemStyle.NULL,
        axis: Orientation? = null,
        hideArrow: Boolean = false) : super() {
        this.molecule = molecule
        this.lineAtomModel = lineAtomModel
        this.actionModel = actionModel
        this.percent = percent
        this.spacing = spacing
        this.style = style
        this.axis = axis
        this.hideArrow = hideArrow
    }

    /**
     * Reads must follow writeToParcel field for field. percent and spacing use readValue, so a
     * null written by writeValue comes back as null, and as? Int also gives null for any value
     * that is not an Int.
     */
    constructor(parcel: Parcel) : super(parcel) {
        style = ListItemStyle.NULL
        molecule = parcel.readParcelable(BaseModel::class.java.classLoader)
        lineAtomModel = parcel.readParcelable(LineAtomModel::class.java.classLoader)
        actionModel = parcel.readParcelable(ActionModel::class.java.classLoader)
        percent = parcel.readValue(Int::class.java.classLoader) as? Int
        spacing = parcel.readValue(Int::class.java.classLoader) as? Int
        // A missing style string makes the !! throw, and valueOf throws for a name that is not a
        // ListItemStyle constant.
        style = ListItemStyle.valueOf(parcel.readString()!!)
        axis = parcel.readValue(Orientation::class.java.classLoader) as Orientation?
        hideArrow = parcel.readByte() != 0.toByte()
    }

    /**
     * Assigns the same object references that modelToClone holds instead of copying the nested
     * models, so changes inside molecule or actionModel are seen through both models.
     */
    fun clone(modelToClone: DelegateModel) {
        molecule = modelToClone.molecule
        lineAtomModel = modelToClone.lineAtomModel
        actionModel = modelToClone.actionModel
        percent = modelToClone.percent
        spacing = modelToClone.spacing
        style = modelToClone.style
        axis = modelToClone.axis
        hideArrow = modelToClone.hideArrow
        commonPropModel = modelToClone.commonPropModel
        //by default we use margins if parent decides we don't that is via passing parameter
        if (modelToClone?.commonPropModel?.useHorizontalMargins == null) {
            commonPropModel.useHorizontalMargins = true
        }
        if (modelToClone?.commonPropModel?.useVerticalMargins == null) {
            commonPropModel.useVerticalMargins = true
        }
    }

    init {
        style = ListItemStyle.STANDARD
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other : Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        // Inherited fields are compared first. The checks below then use each field's own equals,
        // so molecule equality depends on the child model's implementation.
        if (!super.equals(other)) {
            return false
        }
        val model = other as DelegateModel
        if (molecule != model.molecule) {
            return false
        }
        if (lineAtomModel != model.lineAtomModel) {
            return false
        }
        if (actionModel != model.actionModel) {
            return false
        }
        if (percent != model.percent) {
            return false
        }
        if (spacing != model.spacing) {
            return false
        }
        if (style != model.style) {
            return false
        }
        if (axis != model.axis) {
            return false
        }
        return hideArrow == model.hideArrow
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (molecule?.hashCode() ?: 0)
        result = 31 * result + (lineAtomModel?.hashCode() ?: 0)
        result = 31 * result + (actionModel?.hashCode() ?: 0)
        // Nullable Ints add their own value and count null as 0, so a null percent and a percent
        // of 0 hash alike, while equals still tells them apart.
        result = 31 * result + (percent ?: 0)
        result = 31 * result + (spacing ?: 0)
        result = 31 * result + style.hashCode()
        result = 31 * result + (axis?.hashCode() ?: 0)
        result = 31 * result + hideArrow.hashCode()
        return result
    }

    override fun toString(): String {
        val result: String = ToStringBuilder.reflectionToString(this)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // writeParcelable records the class name with each object, so readParcelable can rebuild
        // the right subclass with the class loader it is given.
        parcel.writeParcelable(molecule, flags)
        parcel.writeParcelable(lineAtomModel, flags)
        parcel.writeParcelable(actionModel, flags)
        parcel.writeValue(percent)
        parcel.writeValue(spacing)
        parcel.writeString(style.toString())
        parcel.writeValue(axis)
        parcel.writeByte((if (hideArrow) 1 else 0).toByte())
    }
}
