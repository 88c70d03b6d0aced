/*
 * Models a molecule with a circle that carries its own heading and body labels, colours, a size
 * and an optional width and height, next to a headline, a body and a headline-body block. It can
 * be built in code with defaults or rebuilt from an Android Parcel. Its field layout and parcel
 * order are the same as FtCenteredTextOutlinedCircleHeaderBodyMoleculeModel's, so the read and
 * write sequences here must keep matching each other.
 */
package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel

class FtHeadlineBodyCircleMoleculeModel : BaseModel {

    var state : String? = null
    var centerTextHeading: LabelAtomModel? = null
    var centerTextBody: LabelAtomModel? = null
    var circleColor: String? = null
    var circleOffColor : String? = null
    var size: String? = null
    var circularWidth: Int? = null
    var circularHeight: Int? = null

    var headLine: LabelAtomModel? = null
    var body: LabelAtomModel? = null
    var headlineBody: HeadlineBodyMoleculeModel? = null

    /**
     * Only seven fields can be set here; the off colour, size and both dimensions start as null
     * and must be assigned afterwards.
     */
    @JvmOverloads
    constructor(
        state: String? = null,
        centerTextHeading: LabelAtomModel? = null,
        centerTextBody: LabelAtomModel? = null,
        circleColor: String? = null,
        headLine: LabelAtomModel? = null,
        body: LabelAtomModel? = null,
        headlineBody: HeadlineBodyMoleculeModel? = null
    ) {
        this.state = state
        this.centerTextHeading = centerTextHeading
        this.centerTextBody = centerTextBody
        this.circleColor = circleColor
        this.headLine = headLine
        this.body = body
        this.headlineBody = headlineBody
    }

    /**
     * Runs after the base class has read its part; the order is four strings, two labels, two
     * boxed ints, two labels, then the headline-body molecule, and it must mirror writeToParcel
     * exactly.
     */
    constructor(parcel: Parcel) : super(parcel) {
        circleColor = parcel.readString()
        circleOffColor = parcel.readString()
        state = parcel.readString()
        size = parcel.readString()
        centerTextHeading = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        centerTextBody = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        // A null written by writeValue reads back as null, so a missing width stays distinct from
        // 0 across the round trip.
        circularWidth = parcel.readValue(Int::class.java.classLoader) as? Int
        circularHeight = parcel.readValue(Int::class.java.classLoader) as? Int
        headLine = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        body = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        headlineBody = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
    }

    /**
     * The base fields are written first so that super(parcel) in the reading constructor finds
     * them at the start.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(circleColor)
        parcel.writeString(circleOffColor)
        parcel.writeString(state)
        parcel.writeString(size)
        // writeParcelable also accepts null, and readParcelable then gives null back, so absent
        // labels survive.
        parcel.writeParcelable(centerTextHeading, flags)
        parcel.writeParcelable(centerTextBody, flags)
        parcel.writeValue(circularWidth)
        parcel.writeValue(circularHeight)
        parcel.writeParcelable(headLine, flags)
        parcel.writeParcelable(body, flags)
        parcel.writeParcelable(headlineBody, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel hands off to the Parcel constructor, and newArray gives the platform an
     * all-null array of the requested length.
     */
    companion object CREATOR : Parcelable.Creator<FtHeadlineBodyCircleMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FtHeadlineBodyCircleMoleculeModel {
            return FtHeadlineBodyCircleMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FtHeadlineBodyCircleMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
