/*
 * Holds the sizes, label styling, item list and summary labels for a bar chart, and moves them
 * between Android components as a Parcelable. Values come in through the defaulted constructor or
 * the public properties and go out through writeToParcel. The Parcel constructor, reached through
 * CREATOR, rebuilds them. It must read fields in exactly the order writeToParcel writes them,
 * starting with the BaseModel part, so a field added to one needs the same position in the other.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

class BarChartMoleculeModel : BaseModel {
    /**
     * Starts as an empty mutable list rather than null, and equals compares it element by element
     * through the list's own equals.
     */
    var chartItemModelList: MutableList<ChartItemModel> = ArrayList()
    /**
     * Sizes and font sizes are nullable so an unset value stays distinct from zero and comes back
     * as null after a parcel round trip.
     */
    var height: Float? = null
    var topPadding: Float? = null
    var leftPadding: Float? = null
    var bottomPadding: Float? = null
    var barWidth: Float? = null
    var stripeWidth: Float? = null
    var spacing: Float? = null
    var topLabelFontSize: Float? = null
    var bottomLabelFontSize: Float? = null
    var boldTopLabel: Boolean = false
    var boldBottomLabel: Boolean = false
    var graphAccessibilityText: String? = null
    var averageValueLabel: LabelAtomModel? = null
    var averageLineColor: String? = null
    var maxValueLabel: LabelAtomModel? = null
    var minValueLabel: LabelAtomModel? = null
    var averageHeight: Float? = null
    var chartLastUpdateLabel: LabelAtomModel? = null

    /**
     * JvmOverloads lets Java callers pass only a leading subset of these arguments, and each
     * omitted one takes its Kotlin default. The parameters averageValueText, maxValueText and
     * minValueText fill averageValueLabel, maxValueLabel and minValueLabel. chartLastUpdateLabel
     * has no parameter here and is set through its property.
     */
    @JvmOverloads
    constructor(
        height: Float? = null,
        topPadding: Float? = null,
        leftPadding: Float? = null,
        bottomPadding: Float? = null,
        barWidth: Float? = null,
        stripeWidth: Float? = null,
        spacing: Float? = null,
        topLabelFontSize: Float? = null,
        bottomLabelFontSize: Float? = null,
        boldTopLabel: Boolean = false,
        boldBottomLabel: Boolean = false,
        chartItemModelList: MutableList<ChartItemModel> = ArrayList(),
        graphAccessibilityText: String? = null,
        averageValueText: LabelAtomModel? = null,
        averageLineColor: String? = null,
        maxValueText: LabelAtomModel? = null,
        minValueText: LabelAtomModel? = null,
        averageHeight: Float? = null
    ) : super() {
        this.height = height
        this.topPadding = topPadding
        this.leftPadding = leftPadding
        this.bottomPadding = bottomPadding
        this.barWidth = barWidth
        this.stripeWidth = stripeWidth
        this.spacing = spacing
        this.topLabelFontSize = topLabelFontSize
        this.bottomLabelFontSize = bottomLabelFontSize
        this.boldTopLabel = boldTopLabel
        this.boldBottomLabel = boldBottomLabel
        this.chartItemModelList = chartItemModelList
        this.graphAccessibilityText = graphAccessibilityText
        averageValueLabel = averageValueText
        this.averageLineColor = averageLineColor
        maxValueLabel = maxValueText
        minValueLabel = minValueText
        this.averageHeight = averageHeight
        this.chartLastUpdateLabel = chartLastUpdateLabel
    }

    /**
     * super(parcel) consumes the BaseModel portion first, so the reads below start where the
     * subclass writes began.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // readValue returns the boxed value that writeValue stored, or null when null was written,
        // and as? Float keeps that null. Example: a height of 48.0f comes back as 48.0f, and an
        // unset height comes back as null.
        height = parcel.readValue(Float::class.java.classLoader) as? Float
        topPadding = parcel.readValue(Float::class.java.classLoader) as? Float
        leftPadding = parcel.readValue(Float::class.java.classLoader) as? Float
        bottomPadding = parcel.readValue(Float::class.java.classLoader) as? Float
        barWidth = parcel.readValue(Float::class.java.classLoader) as? Float
        stripeWidth = parcel.readValue(Float::class.java.classLoader) as? Float
        spacing = parcel.readValue(Float::class.java.classLoader) as? Float
        topLabelFontSize = parcel.readValue(Float::class.java.classLoader) as? Float
        bottomLabelFontSize = parcel.readValue(Float::class.java.classLoader) as? Float
        // A byte of 1 becomes true and 0 becomes false, matching what writeToParcel writes for
        // each flag.
        boldTopLabel = parcel.readByte() != 0.toByte()
        boldBottomLabel = parcel.readByte() != 0.toByte()
        // The items are read into a fresh ArrayList, so a list written empty comes back empty
        // rather than null. The class loader lets the parcel find ChartItemModel while it restores
        // the elements.
        chartItemModelList =
            ArrayList<ChartItemModel>().apply {
                parcel.readList(this, ChartItemModel::class.java.classLoader)
            }
        graphAccessibilityText = parcel.readString()
        // readParcelable gives null when null was written, which fits these nullable label fields.
        averageValueLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        averageLineColor = parcel.readString()
        maxValueLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        minValueLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        averageHeight = parcel.readValue(Float::class.java.classLoader) as? Float
        chartLastUpdateLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    /**
     * Two models are equal only when they have exactly the same class, equal BaseModel parts and
     * matching fields below. Because of the javaClass check, a subclass instance never equals a
     * plain BarChartMoleculeModel.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // After the class check this cast cannot fail, and it lets the following lines read
        // other's fields.
        other as BarChartMoleculeModel
        if (!super.equals(other)) return false
        if (height != other.height) return false
        if (topPadding != other.topPadding) return false
        if (leftPadding != other.leftPadding) return false
        if (bottomPadding != other.bottomPadding) return false
        if (barWidth != other.barWidth) return false
        if (stripeWidth != other.stripeWidth) return false
        if (spacing != other.spacing) return false
        if (topLabelFontSize != other.topLabelFontSize) return false
        if (bottomLabelFontSize != other.bottomLabelFontSize) return false
        if (boldTopLabel != other.boldTopLabel) return false
        if (boldBottomLabel != other.boldBottomLabel) return false
        if (chartItemModelList != other.chartItemModelList) return false
        if (graphAccessibilityText != other.graphAccessibilityText) return false
        if (averageValueLabel != other.averageValueLabel) return false
        if (averageLineColor != other.averageLineColor) return false
        if (maxValueLabel != other.maxValueLabel) return false
        if (minValueLabel != other.minValueLabel) return false
        if (averageHeight != other.averageHeight) return false
        if (chartLastUpdateLabel != other.chartLastUpdateLabel) return false
        return true
    }

    /**
     * Starts from the BaseModel hash and folds in each field with the multiply-by-31 step, using 0
     * for a null field. It covers exactly the fields that equals compares, so equal models give
     * equal hashes. Example: with a super hash of 0 and a null height, the first step gives 31 * 0
     * + 0 = 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (topPadding?.hashCode() ?: 0)
        result = 31 * result + (leftPadding?.hashCode() ?: 0)
        result = 31 * result + (bottomPadding?.hashCode() ?: 0)
        result = 31 * result + (barWidth?.hashCode() ?: 0)
        result = 31 * result + (stripeWidth?.hashCode() ?: 0)
        result = 31 * result + (spacing?.hashCode() ?: 0)
        result = 31 * result + (topLabelFontSize?.hashCode() ?: 0)
        result = 31 * result + (bottomLabelFontSize?.hashCode() ?: 0)
        // Boolean.hashCode gives 1231 for true and 1237 for false, so flipping a bold flag changes
        // the result.
        result = 31 * result + boldTopLabel.hashCode()
        result = 31 * result + boldBottomLabel.hashCode()
        result = 31 * result + chartItemModelList.hashCode()
        result = 31 * result + (graphAccessibilityText?.hashCode() ?: 0)
        result = 31 * result + (averageValueLabel?.hashCode() ?: 0)
        result = 31 * result + (averageLineColor?.hashCode() ?: 0)
        result = 31 * result + (maxValueLabel?.hashCode() ?: 0)
        result = 31 * result + (minValueLabel?.hashCode() ?: 0)
        result = 31 * result + (averageHeight?.hashCode() ?: 0)
        result = 31 * result + (chartLastUpdateLabel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Builds the string by reflection over this object's fields, so new fields appear without
        // any change here.
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Writes the BaseModel part first and then each field in the order the Parcel constructor
     * reads them. writeValue stores a type tag with each nullable float so that null survives the
     * round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeValue(height)
        parcel.writeValue(topPadding)
        parcel.writeValue(leftPadding)
        parcel.writeValue(bottomPadding)
        parcel.writeValue(barWidth)
        parcel.writeValue(stripeWidth)
        parcel.writeValue(spacing)
        parcel.writeValue(topLabelFontSize)
        parcel.writeValue(bottomLabelFontSize)
        // Each flag is written as a single byte, 1 for true and 0 for false.
        parcel.writeByte(if (boldTopLabel) 1 else 0)
        parcel.writeByte(if (boldBottomLabel) 1 else 0)
        // writeList writes the size followed by each element, and readList restores the elements
        // on the other side.
        parcel.writeList(chartItemModelList)
        parcel.writeString(graphAccessibilityText)
        // Labels are read back with readParcelable, so they must be written with writeParcelable
        parcel.writeParcelable(averageValueLabel, flags)
        parcel.writeString(averageLineColor)
        parcel.writeParcelable(maxValueLabel, flags)
        parcel.writeParcelable(minValueLabel, flags)
        parcel.writeValue(averageHeight)
        parcel.writeParcelable(chartLastUpdateLabel, flags)
    }

    /**
     * Returns 0, reporting no file descriptors among the contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when it unparcels this class.
     */
    companion object CREATOR : Parcelable.Creator<BarChartMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): BarChartMoleculeModel {
            return BarChartMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<BarChartMoleculeModel?> {
            // Returns an array of the requested size with every slot null, as newArray is expected
            // to do.
            return arrayOfNulls(size)
        }
    }
}
