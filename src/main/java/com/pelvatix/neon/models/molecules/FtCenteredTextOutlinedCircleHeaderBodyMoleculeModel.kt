/*
 * Holds the data for a molecule that pairs a circle, which has centre heading and body labels,
 * colours, a size and optional width and height, with separate headline, body and headline-body
 * content, and lets it travel through an Android Parcel. The constructor with defaults builds it
 * in code, while the Parcel constructor rebuilds it from a parcel. After the base class's own
 * fields, the Parcel constructor must read the fields in the same order that writeToParcel writes
 * them.
 */
package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel

class FtCenteredTextOutlinedCircleHeaderBodyMoleculeModel : BaseModel {

    var state : String? = null
    var centerTextHeading: LabelAtomModel? = null
    var centerTextBody: LabelAtomModel? = null
    var circleColor: String? = null
    var circleOffColor : String? = null
    var size: String? = null
    /**
     * Boxed nullable Int, so an unset width comes back from a parcel as null rather than 0.
     */
    var circularWidth: Int? = null
    var circularHeight: Int? = null

    var headLine: LabelAtomModel? = null
    var body: LabelAtomModel? = null
    var headlineBody: HeadlineBodyMoleculeModel? = null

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
     * super(parcel) takes the base fields first, then each read below matches one write in
     * writeToParcel, in order; moving a line on only one side shifts every later value into the
     * wrong field.
     */
    constructor(parcel: Parcel) : super(parcel) {
        circleColor = parcel.readString()
        circleOffColor = parcel.readString()
        state = parcel.readString()
        size = parcel.readString()
        centerTextHeading = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        centerTextBody = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        // readValue returns whatever writeValue tagged, null included, and as? Int yields null
        // instead of throwing if the slot holds something else.
        circularWidth = parcel.readValue(Int::class.java.classLoader) as? Int
        circularHeight = parcel.readValue(Int::class.java.classLoader) as? Int
        headLine = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        body = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        headlineBody = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(circleColor)
        parcel.writeString(circleOffColor)
        parcel.writeString(state)
        parcel.writeString(size)
        parcel.writeParcelable(centerTextHeading, flags)
        parcel.writeParcelable(centerTextBody, flags)
        parcel.writeValue(circularWidth)
        parcel.writeValue(circularHeight)
        parcel.writeParcelable(headLine, flags)
        parcel.writeParcelable(body, flags)
        parcel.writeParcelable(headlineBody, flags)
    }

    /**
     * 0 says the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android's Parcelable machinery finds it as the static
     * field it looks for when rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<FtCenteredTextOutlinedCircleHeaderBodyMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FtCenteredTextOutlinedCircleHeaderBodyMoleculeModel {
            return FtCenteredTextOutlinedCircleHeaderBodyMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FtCenteredTextOutlinedCircleHeaderBodyMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
