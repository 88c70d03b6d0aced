/*
 * Models a header holding only an optional headline-and-body molecule with top and bottom padding,
 * and no buttons, so it overrides no action or validator methods. The constructors default both
 * paddings to 32 and end in the three-argument one, which assigns the fields. Parceling, the child
 * list, equality and hashing each combine the superclass result with the single headlineBody
 * field.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Atomic HeadersH1NoButtonsBodyTextMoleculeModel class
 * @property headlineBody HeadlineBodyMoleculeModel?
 */
open class HeadersH1NoButtonsBodyTextMoleculeModel : HeaderBaseMoleculeModel {
    var headlineBody: HeadlineBodyMoleculeModel? = null

    /**
     * Same as this(null, 32F, 32F).
     */
    constructor() : this(null)

    constructor(
        headlineBody: HeadlineBodyMoleculeModel?
    ) : this(headlineBody, 32F)

    /** Bottom padding defaults to 32 **/
    constructor(
        headlineBody: HeadlineBodyMoleculeModel?,
        topPadding: Float
    ) : this(headlineBody, topPadding, 32F)

    /**
     * The superclass constructor runs first, and the padding values assigned here then replace
     * whatever super() left.
     */
    constructor(
        headlineBody: HeadlineBodyMoleculeModel?,
        topPadding: Float,
        bottomPadding: Float
    ) : super() {
        this.headlineBody = headlineBody
        this.topPadding = topPadding
        this.bottomPadding = bottomPadding
    }

    /**
     * Must read after super(parcel) because writeToParcel writes the base data before
     * headlineBody.
     */
    constructor(parcel: Parcel) : super(parcel) {
        headlineBody = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
    }

    /** Gets the HeadersH1NoButtonsBodyTextMoleculeModel's descendent BaseModels items **/
    override fun getChildren(): MutableList<BaseModel> {
        // Appends headlineBody after the base children only when it is non-null.
        val models = super.getChildren()
        headlineBody?.let { models.add(it) }
        return models
    }

    /** Generated hashCode **/
    override fun hashCode(): Int {
        // Example: with headlineBody null, the result is 31 times the base hash, wrapping on Int
        // overflow.
        var result = super.hashCode()
        result = 31 * result + (headlineBody?.hashCode() ?: 0)
        return result
    }

    /** Generated equals **/
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects subclass instances, so equality stays symmetric across this
        // open class and its subclasses.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as HeadersH1NoButtonsBodyTextMoleculeModel

        if (headlineBody != other.headlineBody) return false

        return true
    }

    /** Generated toString **/
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Must stay after super.writeToParcel to match the read order in the Parcel constructor.
        parcel.writeParcelable(headlineBody, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HeadersH1NoButtonsBodyTextMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): HeadersH1NoButtonsBodyTextMoleculeModel {
            return HeadersH1NoButtonsBodyTextMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<HeadersH1NoButtonsBodyTextMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
