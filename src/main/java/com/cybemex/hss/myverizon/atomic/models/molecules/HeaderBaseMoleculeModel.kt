/*
 * Base header model that adds an optional line atom to the container molecule's margin and padding
 * settings. The overloaded constructor fills those inherited settings with header defaults. The
 * parcel constructor lets super restore its own data and then reads the line. writeToParcel writes
 * in that same order, and equals, hashCode and getChildren each handle the line alongside the
 * inherited state.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class HeaderBaseMoleculeModel : ContainerMoleculeModel {

    var lineAtomModel: LineAtomModel? = null

    /**
     * With no arguments this gives vertical and horizontal margins on and padding of top 32,
     * bottom 0, left 16 and right 16; Java callers get one overload per trailing default.
     */
    @JvmOverloads
    constructor(lineAtomModel: LineAtomModel? = null,
                useVerticalMargins: Boolean = true,
                useHorizontalMargins: Boolean = true,
                topPadding: Float = 32f,
                bottomPadding: Float = 0f,
                leftPadding: Float = 16f,
                rightPadding: Float = 16f) : super() {

        this.lineAtomModel = lineAtomModel
        this.useVerticalMargins = useVerticalMargins
        this.useHorizontalMargins = useHorizontalMargins
        this.topPadding = topPadding
        this.bottomPadding = bottomPadding
        this.leftPadding = leftPadding
        this.rightPadding = rightPadding
    }

    constructor(parcel: Parcel) : super(parcel) {

        // Read after super's fields because writeToParcel writes the line last.
        lineAtomModel = parcel.readParcelable(LineAtomModel::class.java.classLoader)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as HeaderBaseMoleculeModel

        // Equality also depends on super.equals, so two headers with the same line but different
        // inherited settings are not equal.
        if (lineAtomModel != other.lineAtomModel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (lineAtomModel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun getChildren(): MutableList<BaseModel> {
            // Returns only the line atom when it is set, otherwise an empty list;
            // HeaderH2NoButtonsBodyTextMoleculeModel copies this list and appends to it.
            val children = mutableListOf<BaseModel>()
            lineAtomModel?.let {children.add(it)}
            return children
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(lineAtomModel, flags)
    }

    companion object CREATOR : Parcelable.Creator<HeaderBaseMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): HeaderBaseMoleculeModel {
            return HeaderBaseMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<HeaderBaseMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
