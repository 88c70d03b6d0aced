/*
 * Parcelable model of a card made of four optional parts stacked top to bottom: an image, a
 * headline-body block, a progress bar and the bar's label. Every method uses that same order. The
 * Parcel constructor reads the parts after the BaseModel state in the order writeToParcel writes
 * them. getChildren lists the non-null parts from top to bottom. equals and hashCode fold the
 * parts in after the superclass result. Adding or moving a part means changing each of these
 * methods together.
 */
package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ProgressBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * A card with an image on top, a headline-body block, and a progress bar with its label below.
 */
class ListTopImageBottomLabelWithProgressBarMoleculeModel : BaseModel, MoleculeContainer {

    var topImage: ImageAtomModel? = null
    var headLineBody: HeadlineBodyMoleculeModel? = null
    /**
     * The bar and its label are separate fields, and each is handled independently. Either can be
     * set without the other.
     */
    var progressBar: ProgressBarAtomModel? = null
    var progressLabel: LabelAtomModel? = null

    @JvmOverloads
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        topImage = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        // These reads must stay in write order. Each one passes the class loader of the expected
        // type so that the nested model can be recreated.
        headLineBody = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
        progressBar = parcel.readParcelable(ProgressBarAtomModel::class.java.classLoader)
        progressLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Same order as the Parcel constructor reads them.
        parcel.writeParcelable(topImage, flags)
        parcel.writeParcelable(headLineBody, flags)
        parcel.writeParcelable(progressBar, flags)
        parcel.writeParcelable(progressLabel, flags)
    }

    /**
     * Holds only the parts that are set, in card order. For example, with only progressBar and
     * progressLabel set, the list has two entries with progressBar first.
     */
    override fun getChildren(): List<BaseModel> =
        mutableListOf<BaseModel>().apply {
            topImage?.let { add(it) }
            headLineBody?.let { add(it) }
            progressBar?.let { add(it) }
            progressLabel?.let { add(it) }
        }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListTopImageBottomLabelWithProgressBarMoleculeModel) return false
        // The superclass comparison runs before the parts, so BaseModel state must match as well.
        if (!super.equals(other)) return false
        if (topImage != other.topImage) return false
        if (headLineBody != other.headLineBody) return false
        if (progressBar != other.progressBar) return false
        if (progressLabel != other.progressLabel) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (topImage?.hashCode() ?: 0)
        result = 31 * result + (headLineBody?.hashCode() ?: 0)
        result = 31 * result + (progressBar?.hashCode() ?: 0)
        // A missing part adds 0. Because each step multiplies by 31 first, moving the same model
        // into another slot changes the hash.
        result = 31 * result + (progressLabel?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<ListTopImageBottomLabelWithProgressBarMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListTopImageBottomLabelWithProgressBarMoleculeModel = ListTopImageBottomLabelWithProgressBarMoleculeModel(parcel)

        override fun newArray(size: Int): Array<ListTopImageBottomLabelWithProgressBarMoleculeModel?> = arrayOfNulls(size)
    }
}
