/*
 * Holds the data for a doughnut chart: a thickness, two color strings, a list of section models,
 * and optional title and message labels. The constructors store these values in mutable fields.
 * The Parcel constructor rebuilds them by reading each value in the order writeToParcel writes it,
 * after the superclass state. getChildren returns the labels and sections as child models, while
 * equals, hashCode and toString each use all six fields.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

/**
 * Doughnut chart model.
 *
 * @param thickness - thickness of circular progress bar shown.
 * @param backgroundColor - color of the circular progress bar background.
 * @param circularProgressBarList - list of progress bars.
 * @param progressBarTitle - progress bar title.
 * @param progressBarMessage - progress bar message.
 * @param defaultColor - default color.
 */
@SuppressLint("ParcelClassLoader")
open class DoughnutChartMoleculeModel : BaseModel, MoleculeContainer {

    /**
     * Because this is a boxed nullable value, it is parcelled with writeValue/readValue, which
     * record a null as well as a number.
     */
    var thickness: Float? = null
    var backgroundColor: String? = null
    var circularProgressBarList: List<SectionListModel>? = null
    var progressBarTitle: LabelAtomModel? = null
    var progressBarMessage: LabelAtomModel? = null
    var defaultColor: String? = null

    @JvmOverloads
    constructor(
        thickness: Float? = null,
        backgroundColor: String? = null,
        circularProgressBarList: List<SectionListModel>? = null,
        progressBarTitle: LabelAtomModel? = null,
        progressBarMessage: LabelAtomModel? = null,
        defaultColor: String? = null
    ) : super() {
        this.thickness = thickness
        this.backgroundColor = backgroundColor
        this.circularProgressBarList = circularProgressBarList
        this.progressBarTitle = progressBarTitle
        this.progressBarMessage = progressBarMessage
        this.defaultColor = defaultColor
    }

    constructor(parcel: Parcel) : super(parcel) {
        // readValue returns Any?, so the safe cast leaves thickness null when null was written or
        // when the value read is not a Float.
        thickness = parcel.readValue(Float::class.java.classLoader) as? Float
        backgroundColor = parcel.readString()
        // readList adds items to the list it is given, so an empty mutable list is created first
        // and then stored in the field.
        val list = mutableListOf<SectionListModel>()
        parcel.readList(list, SectionListModel::class.java.classLoader)
        circularProgressBarList = list
        progressBarTitle =
            parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        progressBarMessage =
            parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        defaultColor = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeValue(thickness)
        parcel.writeString(backgroundColor)
        parcel.writeList(circularProgressBarList)
        parcel.writeParcelable(progressBarTitle, flags)
        parcel.writeParcelable(progressBarMessage, flags)
        parcel.writeString(defaultColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The is check lets an instance of a subclass equal this one when super.equals and all six
     * fields match; the section lists are compared element by element through List equality.
     */
    override fun equals(other: Any?) = this === other || (other is DoughnutChartMoleculeModel && super.equals(other)
            && thickness == other.thickness
            && backgroundColor == other.backgroundColor
            && circularProgressBarList == other.circularProgressBarList
            && progressBarTitle == other.progressBarTitle
            && progressBarMessage == other.progressBarMessage
            && defaultColor == other.defaultColor)

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each field is folded in with factor 31 and a null counts as 0; with all six fields null,
        // the result is the superclass hash times 31 to the sixth power.
        result = 31 * result + (thickness?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + (circularProgressBarList?.hashCode() ?: 0)
        result = 31 * result + (progressBarTitle?.hashCode() ?: 0)
        result = 31 * result + (progressBarMessage?.hashCode() ?: 0)
        result = 31 * result + (defaultColor?.hashCode() ?: 0)
        return result
    }

    /**
     * The title and message labels come first, followed by every section in list order; a null
     * list adds nothing, so a title plus a three-item list gives four children.
     */
    override fun getChildren(): List<BaseModel> {
        return mutableListOf<BaseModel>().apply {
            progressBarTitle?.let(::add)
            progressBarMessage?.let(::add)
            circularProgressBarList?.let(::addAll)
        }
    }

    /**
     * Only this class's six fields are printed; unlike equals and hashCode, this does not include
     * superclass state.
     */
    override fun toString(): String {
        return "DoughnutChartMoleculeModel(thickness=$thickness, backgroundColor=$backgroundColor, " +
            "circularProgressBarList=$circularProgressBarList, progressBarTitle=$progressBarTitle, " +
            "progressBarMessage=$progressBarMessage, defaultColor=$defaultColor)"
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel; newArray returns an
     * array of the requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<DoughnutChartMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): DoughnutChartMoleculeModel {
            return DoughnutChartMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<DoughnutChartMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
