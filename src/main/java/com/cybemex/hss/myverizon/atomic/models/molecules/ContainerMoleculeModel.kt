/*
 * Holds the layout settings for a wrapper around at most one child model: the child itself, two
 * margin flags, a vertical and a horizontal alignment, and four paddings. The model travels
 * through an Android Parcel, with the parcel constructor reading back, after the base part,
 * exactly the order that writeToParcel writes. Form field and form action calls and queries are
 * passed on to the wrapped molecule only when it implements the matching container interface.
 * Otherwise they do nothing or return a new empty list. Equality and hashing cover the base state
 * plus every field here.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.Alignment
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.base.ContainerProtocol
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormAction
import com.cybemex.hss.myverizon.atomic.views.validation.FormActionContainer
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer

import org.apache.commons.lang3.builder.ToStringBuilder

open class ContainerMoleculeModel
    : BaseModel, ContainerProtocol, FormFieldContainer, FormActionContainer, MoleculeContainer {

    // Lets BaseModel consume its own part of the parcel first, then reads the fields in the order
    // writeToParcel wrote them. A nonzero byte reads as true. Each alignment string must be
    // present (the !! throws on null) and must be text that Alignment.valueOf accepts. So it
    // relies on the toString() output written for it.
    constructor(parcel: Parcel) : super(parcel) {
        // Uses BaseModel's class loader to resolve the concrete class of the nested parcelable.
        // The result may be null, as writeParcelable was given a nullable molecule.
        molecule = parcel.readParcelable(BaseModel::class.java.classLoader)
        useVerticalMargins = parcel.readByte() != 0.toByte()
        useHorizontalMargins = parcel.readByte() != 0.toByte()
        verticalAlignment = Alignment.valueOf(parcel.readString()!!)
        horizontalAlignment = Alignment.valueOf(parcel.readString()!!)
        topPadding = parcel.readFloat()
        bottomPadding = parcel.readFloat()
        leftPadding = parcel.readFloat()
        rightPadding = parcel.readFloat()
    }

    // Each shorter constructor fills the omitted trailing arguments with the same defaults as the
    // property initializers below: no molecule, margins off, FILL both ways, 0 top and bottom, 16
    // left and right. For example, ContainerMoleculeModel(m, true) yields vertical margins on,
    // horizontal margins off, and 16f side padding.
    constructor() : this(null, false, false, Alignment.FILL, Alignment.FILL, 0f, 0f, 16f, 16f)
    constructor(molecule: BaseModel?) : this(molecule, false, false, Alignment.FILL, Alignment.FILL, 0f, 0f, 16f, 16f)
    constructor(molecule: BaseModel?, useVerticalMargins: Boolean) : this(molecule, useVerticalMargins, false, Alignment.FILL, Alignment.FILL, 0f, 0f, 16f, 16f)
    constructor(molecule: BaseModel?, useVerticalMargins: Boolean, useHorizontalMargins: Boolean) : this(molecule, useVerticalMargins, useHorizontalMargins, Alignment.FILL, Alignment.FILL, 0f, 0f, 16f, 16f)
    constructor(molecule: BaseModel?, useVerticalMargins: Boolean, useHorizontalMargins: Boolean, verticalAlignment: Alignment) : this(molecule, useVerticalMargins, useHorizontalMargins, verticalAlignment, Alignment.FILL, 0f, 0f, 16f, 16f)
    constructor(molecule: BaseModel?, useVerticalMargins: Boolean, useHorizontalMargins: Boolean, verticalAlignment: Alignment, horizontalAlignment: Alignment) : this(molecule, useVerticalMargins, useHorizontalMargins, verticalAlignment, horizontalAlignment, 0f, 0f, 16f, 16f)
    constructor(molecule: BaseModel?, useVerticalMargins: Boolean, useHorizontalMargins: Boolean, verticalAlignment: Alignment, horizontalAlignment: Alignment, topPadding: Float) : this(molecule, useVerticalMargins, useHorizontalMargins, verticalAlignment, horizontalAlignment, topPadding, 0f, 16f, 16f)
    constructor(molecule: BaseModel?, useVerticalMargins: Boolean, useHorizontalMargins: Boolean, verticalAlignment: Alignment, horizontalAlignment: Alignment, topPadding: Float, bottomPadding: Float) : this(molecule, useVerticalMargins, useHorizontalMargins, verticalAlignment, horizontalAlignment, topPadding, bottomPadding, 16f, 16f)
    constructor(molecule: BaseModel?, useVerticalMargins: Boolean, useHorizontalMargins: Boolean, verticalAlignment: Alignment, horizontalAlignment: Alignment, topPadding: Float, bottomPadding: Float, leftPadding: Float) : this(molecule, useVerticalMargins, useHorizontalMargins, verticalAlignment, horizontalAlignment, topPadding, bottomPadding, leftPadding, 16f)
    // Has no explicit delegation, so BaseModel's no-argument constructor runs, then the property
    // initializers, then these assignments, which overwrite every initializer value.
    constructor(molecule: BaseModel?, useVerticalMargins: Boolean, useHorizontalMargins: Boolean, verticalAlignment: Alignment, horizontalAlignment: Alignment, topPadding: Float, bottomPadding: Float, leftPadding: Float, rightPadding: Float) {
        this.molecule = molecule
        this.useVerticalMargins = useVerticalMargins
        this.useHorizontalMargins = useHorizontalMargins
        this.verticalAlignment = verticalAlignment
        this.horizontalAlignment = horizontalAlignment
        this.topPadding = topPadding
        this.bottomPadding = bottomPadding
        this.leftPadding = leftPadding
        this.rightPadding = rightPadding
    }

    // When null, getChildren returns an empty list, and every form call below returns empty or
    // does nothing.
    var molecule: BaseModel? = null
    override var useVerticalMargins: Boolean = false
    override var useHorizontalMargins: Boolean = false
    override var verticalAlignment: Alignment = Alignment.FILL
    override var horizontalAlignment: Alignment = Alignment.FILL
    override var topPadding: Float = 0f
    override var bottomPadding: Float = 0f
    override var leftPadding: Float = 16f
    override var rightPadding: Float = 16f

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Requires the exact same runtime class, so a subclass instance never equals a plain
    // ContainerMoleculeModel even when all fields match. The base part is compared before any
    // field here.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ContainerMoleculeModel

        if (molecule != other.molecule) return false
        if (useVerticalMargins != other.useVerticalMargins) return false
        if (useHorizontalMargins != other.useHorizontalMargins) return false
        if (verticalAlignment != other.verticalAlignment) return false
        if (horizontalAlignment != other.horizontalAlignment) return false
        if (topPadding != other.topPadding) return false
        if (bottomPadding != other.bottomPadding) return false
        if (leftPadding != other.leftPadding) return false
        if (rightPadding != other.rightPadding) return false

        return true
    }

    // Since molecule is a mutable property, Kotlin cannot smart-cast it after the is check, hence
    // the explicit cast. When the molecule is not an action container, a fresh empty list is
    // returned.
    override fun getAction(): ArrayList<FormAction> {
            if (molecule is FormActionContainer) {
                return (molecule as FormActionContainer).action
            }
            return ArrayList()
        }

    // Builds a new list holding zero or one element, depending on whether molecule is set.
    override fun getChildren(): MutableList<BaseModel> {
            val rv = ArrayList<BaseModel>()
            molecule?.let { rv.add(it) }
            return rv
        }


    // Mirrors getAction, but for form fields. A molecule without FormFieldContainer yields a new
    // empty list.
    override fun getFields(): ArrayList<FormField> {
            if (molecule is FormFieldContainer) {
                return (molecule as FormFieldContainer).fields
            }
            return ArrayList()
        }

    // Starts from the base hash, then folds in each field with the multiplier 31, in the same
    // order equals compares them. A null molecule contributes 0.
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (molecule?.hashCode() ?: 0)
        result = 31 * result + useVerticalMargins.hashCode()
        result = 31 * result + useHorizontalMargins.hashCode()
        result = 31 * result + verticalAlignment.hashCode()
        result = 31 * result + horizontalAlignment.hashCode()
        result = 31 * result + topPadding.hashCode()
        result = 31 * result + bottomPadding.hashCode()
        result = 31 * result + leftPadding.hashCode()
        result = 31 * result + rightPadding.hashCode()
        return result
    }

    // Forwards registration only to a molecule that is a FormActionContainer. For any other
    // molecule, or null, this call does nothing.
    override fun registerAction(formValidator: AtomicFormValidator) {
        if (molecule is FormActionContainer) {
            (molecule as FormActionContainer).registerAction(formValidator)
        }
    }

    // Forwards field registration under the same rule as registerAction.
    override fun registerField(formValidator: AtomicFormValidator) {
        if (molecule is FormFieldContainer) {
            (molecule as FormFieldContainer).registerField(formValidator)
        }
    }

    // Builds the text by reflection over this object's fields, so newly added fields show up
    // without edits here.
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    // Forwards unregistration the same way registerField forwards registration.
    override fun unregisterField(formValidator: AtomicFormValidator) {
        if (molecule is FormFieldContainer) {
            (molecule as FormFieldContainer).unregisterField(formValidator)
        }
    }

    // Writes the base part first, then the fields in exactly the order the parcel constructor
    // reads them. Reordering either side alone shifts every later read. Booleans go out as 1 or 0
    // bytes.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(molecule, flags)
        parcel.writeByte(if (useVerticalMargins) 1 else 0)
        parcel.writeByte(if (useHorizontalMargins) 1 else 0)
        parcel.writeString(verticalAlignment.toString())
        parcel.writeString(horizontalAlignment.toString())
        parcel.writeFloat(topPadding)
        parcel.writeFloat(bottomPadding)
        parcel.writeFloat(leftPadding)
        parcel.writeFloat(rightPadding)
    }

    // Naming the companion CREATOR exposes the static CREATOR field Android looks up to rebuild
    // this type. newArray returns an all-null array of the requested size.
    companion object CREATOR : Parcelable.Creator<ContainerMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ContainerMoleculeModel {
            return ContainerMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ContainerMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
