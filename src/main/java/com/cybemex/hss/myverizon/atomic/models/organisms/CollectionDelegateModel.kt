/*
 * Extends the delegate model with container layout settings: two margin flags, vertical and
 * horizontal alignment, and four paddings. These default to FILL, 24 for top and bottom, and 16
 * for left and right. The Parcel constructor lets DelegateModel read its own fields first and then
 * reads these eight in the order writeToParcel writes them after the superclass. equals and
 * hashCode add the same eight fields to the superclass versions, so the two stay consistent.
 */
package com.cybemex.hss.myverizon.atomic.models.organisms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.Alignment
import com.cybemex.hss.myverizon.atomic.models.base.ContainerProtocol
import org.apache.commons.lang3.builder.ToStringBuilder

open class CollectionDelegateModel : DelegateModel, ContainerProtocol {
    override var useVerticalMargins: Boolean = true
    override var useHorizontalMargins: Boolean = true
    override var verticalAlignment: Alignment = Alignment.FILL
    override var horizontalAlignment: Alignment = Alignment.FILL
    override var topPadding: Float = 24f
    override var bottomPadding: Float = 24f
    override var leftPadding: Float = 16f
    override var rightPadding: Float = 16f

    /**
     * JvmOverloads emits Java overloads that drop trailing parameters, so a Java caller that
     * passes only the two margin flags still gets the default alignments and paddings.
     */
    @JvmOverloads
    constructor(
        useVerticalMargins: Boolean = true,
        useHorizontalMargins: Boolean = true,
        verticalAlignment: Alignment = Alignment.FILL,
        horizontalAlignment: Alignment = Alignment.FILL,
        topPadding: Float = 24f,
        bottomPadding: Float = 24f,
        leftPadding: Float = 16f,
        rightPadding: Float = 16f) : super() {
        this.useVerticalMargins = useVerticalMargins
        this.useHorizontalMargins = useHorizontalMargins
        this.verticalAlignment = verticalAlignment
        this.horizontalAlignment = horizontalAlignment
        this.topPadding = topPadding
        this.bottomPadding = bottomPadding
        this.leftPadding = leftPadding
        this.rightPadding = rightPadding
    }

    /**
     * Must mirror writeToParcel exactly: super(parcel) reads the DelegateModel fields, and each
     * read here takes the next value, so adding or reordering a field in only one of the two
     * methods shifts every later read.
     */
    constructor(parcel: Parcel) : super(parcel) {
        useVerticalMargins = parcel.readByte() != 0.toByte()
        useHorizontalMargins = parcel.readByte() != 0.toByte()
        // valueOf accepts only an exact constant name and throws IllegalArgumentException
        // otherwise, so the string written for an alignment must be that name; a null string makes
        // the !! throw.
        verticalAlignment = Alignment.valueOf(parcel.readString()!!)
        horizontalAlignment = Alignment.valueOf(parcel.readString()!!)
        topPadding = parcel.readFloat()
        bottomPadding = parcel.readFloat()
        leftPadding = parcel.readFloat()
        rightPadding = parcel.readFloat()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other : Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact runtime class, so a CollectionDelegateModel never equals a plain
        // DelegateModel or another subclass, even when the shared fields match.
        if (javaClass != other?.javaClass) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        val model = other as CollectionDelegateModel
        if (useVerticalMargins != model.useVerticalMargins) {
            return false
        }
        if (useHorizontalMargins != model.useHorizontalMargins) {
            return false
        }
        if (verticalAlignment != model.verticalAlignment) {
            return false
        }
        if (horizontalAlignment != model.horizontalAlignment) {
            return false
        }
        if (topPadding != model.topPadding) {
            return false
        }
        if (bottomPadding != model.bottomPadding) {
            return false
        }
        if (leftPadding != model.leftPadding) {
            return false
        }
        return rightPadding == model.rightPadding
    }

    /**
     * Starts from the superclass hash and folds in each field with the factor 31, using exactly
     * the fields equals compares, so equal models hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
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

    override fun toString(): String {
        // Reflection lists every field, inherited ones included, so new fields show up here
        // without edits.
        val result: String = ToStringBuilder.reflectionToString(this)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeByte((if (useVerticalMargins) 1 else 0).toByte())
        parcel.writeByte((if (useHorizontalMargins) 1 else 0).toByte())
        parcel.writeString(verticalAlignment.toString())
        parcel.writeString(horizontalAlignment.toString())
        parcel.writeFloat(topPadding)
        parcel.writeFloat(bottomPadding)
        parcel.writeFloat(leftPadding)
        parcel.writeFloat(rightPadding)
    }

    /**
     * Declaring its own CREATOR hides DelegateModel's, so unparcelling through this class builds a
     * CollectionDelegateModel and not the base type.
     */
    companion object CREATOR : Parcelable.Creator<CollectionDelegateModel> {
        override fun createFromParcel(parcel: Parcel): CollectionDelegateModel {
            return CollectionDelegateModel(parcel)
        }

        override fun newArray(size: Int): Array<CollectionDelegateModel?> {
            return arrayOfNulls(size)
        }
    }
}
