/*
 * Holds the data for one step: a state string, an image, a line, three labels and two colour
 * strings. It travels through a Parcel, with the parcel constructor reading the fields back in the
 * same order that writeToParcel writes them, after the BaseModel part in both directions. Equality
 * and hashing cover the BaseModel part plus all eight fields. getChildren hands the non-null
 * nested models to MoleculeContainer callers.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

open class StepAtomModel : BaseModel, MoleculeContainer {
    /**
     * A free-form string; the companion defines cancel, complete, incomplete and invalid values
     * for it.
     */
    var state: String? = null
    var stateImage: ImageAtomModel? = null
    var stateLine: LineAtomModel? = null
    var headline: LabelAtomModel? = null
    var bodyTop: LabelAtomModel? = null
    var bodyBottom: LabelAtomModel? = null
    var lineColor: String? = null
    var iconColor: String? = null

    @JvmOverloads
    constructor(
            state: String? = null,
            stateImage: ImageAtomModel? = null,
            stateLine: LineAtomModel? = null,
            headline: LabelAtomModel? = null,
            bodyTop: LabelAtomModel? = null,
            bodyBottom: LabelAtomModel? = null,
            lineColor: String? = null,
            iconColor: String? = null) : super() {

        this@StepAtomModel.state = state
        this@StepAtomModel.stateImage = stateImage
        this@StepAtomModel.stateLine = stateLine
        this@StepAtomModel.headline = headline
        this@StepAtomModel.bodyTop = bodyTop
        this@StepAtomModel.bodyBottom = bodyBottom
        this@StepAtomModel.lineColor = lineColor
        this@StepAtomModel.iconColor = iconColor
    }

    /**
     * Reads in exactly the order writeToParcel writes, after super; reordering either side alone
     * shifts every later field onto the wrong slot. Each nested read passes its type's class
     * loader so the parcelled model can be resolved.
     */
    constructor(parcel: Parcel) : super(parcel) {
        state = parcel.readString()
        stateImage = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        stateLine = parcel.readParcelable(LineAtomModel::class.java.classLoader)
        headline = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        bodyTop = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        bodyBottom = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        lineColor = parcel.readString()
        iconColor = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The superclass data must go first, because the parcel constructor calls super(parcel)
        // before reading these fields.
        super.writeToParcel(parcel, flags)
        parcel.writeString(state)
        parcel.writeParcelable(stateImage, flags)
        parcel.writeParcelable(stateLine, flags)
        parcel.writeParcelable(headline, flags)
        parcel.writeParcelable(bodyTop, flags)
        parcel.writeParcelable(bodyBottom, flags)
        parcel.writeString(lineColor)
        parcel.writeString(iconColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The exact runtime class must match, so a subclass instance never equals a plain
        // StepAtomModel even when all fields agree.
        if (javaClass != other?.javaClass) {
            return false
        }
        // Fields declared in BaseModel are compared by the superclass before the eight fields
        // here.
        if (!super.equals(other)) {
            return false
        }

        other as StepAtomModel

        if (state != other.state) {
            return false
        }
        if (stateImage != other.stateImage) {
            return false
        }
        if (stateLine != other.stateLine) {
            return false
        }
        if (headline != other.headline) {
            return false
        }
        if (bodyTop != other.bodyTop) {
            return false
        }
        if (bodyBottom != other.bodyBottom) {
            return false
        }
        if (lineColor != other.lineColor) {
            return false
        }
        if (iconColor != other.iconColor) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, so equal objects hash alike. A null field adds 0 but
        // still multiplies the running value by 31, so each field's position affects the result;
        // Int overflow simply wraps.
        var result = super.hashCode()
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (stateImage?.hashCode() ?: 0)
        result = 31 * result + (stateLine?.hashCode() ?: 0)
        result = 31 * result + (headline?.hashCode() ?: 0)
        result = 31 * result + (bodyTop?.hashCode() ?: 0)
        result = 31 * result + (bodyBottom?.hashCode() ?: 0)
        result = 31 * result + (lineColor?.hashCode() ?: 0)
        result = 31 * result + (iconColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Only the five nested models count as children; the strings are left out. The order is image,
     * line, headline, bodyTop, bodyBottom, nulls are skipped, and a new list is built on each
     * call, empty when all five are null.
     */
    override fun getChildren(): List<BaseModel> {
        val children = mutableListOf<BaseModel>()
        stateImage?.let { children.add(it) }
        stateLine?.let { children.add(it) }
        headline?.let { children.add(it) }
        bodyTop?.let { children.add(it) }
        bodyBottom?.let { children.add(it) }
        return children
    }

    /**
     * Android finds this creator through the static CREATOR field that the named companion
     * provides, and calls createFromParcel to rebuild a model.
     */
    companion object CREATOR : Parcelable.Creator<StepAtomModel> {
        override fun createFromParcel(parcel: Parcel): StepAtomModel {
            return StepAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<StepAtomModel?> {
            // The returned array holds only nulls; the caller fills it.
            return arrayOfNulls(size)
        }
        const val CANCEL_STATE = "cancel"
        const val COMPLETE_STATE = "complete"
        const val INCOMPLETE_STATE = "incomplete"
        const val INVALID_STATE = "invalid"
    }
}
