/*
 * Holds six optional child models (main image, state label, headline and body, progress label,
 * progress bar and arrow image) and moves them through an Android Parcel. writeToParcel writes the
 * base model's state first and then the six children in a fixed order. The Parcel constructor must
 * read them back in exactly that order, and the CREATOR companion uses it to build new instances.
 * equals and hashCode cover the base state plus all six children, so two models match only when
 * every child matches.
 */
package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ProgressBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ImageButtonMoleculeModel

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Molecule with a main image, a state label, a headline and body,
 * a progress label with a progress bar and an arrow image.
 */
open class LeftImageWithProgressHeadlineBodyMoleculeModel : BaseModel {
    /**
     * Main image.
     */
    var mainImage: ImageAtomModel? = null
    /**
     * State label.
     */
    var stateLabel: LabelAtomModel? = null
    /**
     * Headline and body.
     */
    var headlineBody: HeadlineBodyMoleculeModel? = null

    /**
     * Label shown with the progress bar.
     */
    var progressLabel: LabelAtomModel? = null


    /**
     * Progress bar.
     */
    var progress: ProgressBarAtomModel? = null

    /**
     * Arrow image.
     */
    var arrowImage: ImageAtomModel? = null

    @JvmOverloads
    constructor(
        mainImage: ImageAtomModel? = null,
        stateLabel: LabelAtomModel? = null,
        headlineBody: HeadlineBodyMoleculeModel? = null,progressLabel: LabelAtomModel?=null,progress: ProgressBarAtomModel?=null, arrowImage: ImageAtomModel? = null
    ) : super() {
        // Every child is optional and is stored as given, so any of them may stay null.
        this.mainImage = mainImage
        this.stateLabel = stateLabel
        this.headlineBody = headlineBody
        this.progressLabel = progressLabel
        this.progress = progress
        this.arrowImage = arrowImage
    }

    /**
     * The reads must follow writeToParcel's order: base state, then mainImage, stateLabel,
     * headlineBody, progressLabel, progress and arrowImage. Swapping two reads would put data into
     * the wrong field or make the read fail.
     */
    constructor(parcel: Parcel) : super(parcel) {
        mainImage = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        stateLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        headlineBody = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
        progressLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        progress = parcel.readParcelable(ProgressBarAtomModel::class.java.classLoader)
        arrowImage = parcel.readParcelable(ImageButtonMoleculeModel::class.java.classLoader)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact runtime classes are compared, so an instance of a subclass of this open class
        // never equals a plain instance, even when all children are equal.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        // The cast cannot fail here, because the class check above already returned false for
        // other types and for null.
        other as LeftImageWithProgressHeadlineBodyMoleculeModel

        if (mainImage != other.mainImage) return false
        if (stateLabel != other.stateLabel) return false
        if (headlineBody != other.headlineBody) return false
        if (progressLabel != other.progressLabel) return false
        if (progress != other.progress) return false
        if (arrowImage != other.arrowImage) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the base hash and folds in each child with the 31 multiplier, using
        // 0 for a null child. For example, a base hash of 1 with all children null gives 31^6 =
        // 887503681. Equal models get equal hashes because the same fields are used as in equals.
        var result = super.hashCode()
        result = 31 * result + (mainImage?.hashCode() ?: 0)
        result = 31 * result + (stateLabel?.hashCode() ?: 0)
        result = 31 * result + (headlineBody?.hashCode() ?: 0)
        result = 31 * result + (progressLabel?.hashCode() ?: 0)
        result = 31 * result + (progress?.hashCode() ?: 0)
        result = 31 * result + (arrowImage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Writes the contents of the model onto the parcel
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The base state is written first, so super(parcel) in the Parcel constructor reads it
        // back before the children.
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(mainImage, flags)
        parcel.writeParcelable(stateLabel, flags)
        parcel.writeParcelable(headlineBody, flags)
        parcel.writeParcelable(progressLabel, flags)
        parcel.writeParcelable(progress, flags)
        parcel.writeParcelable(arrowImage, flags)
    }

    /**
     * The companion is named CREATOR so Android's Parcelable machinery can find it when it
     * unparcels this type.
     */
    companion object CREATOR :
        Parcelable.Creator<LeftImageWithProgressHeadlineBodyMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): LeftImageWithProgressHeadlineBodyMoleculeModel {
            return LeftImageWithProgressHeadlineBodyMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<LeftImageWithProgressHeadlineBodyMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
