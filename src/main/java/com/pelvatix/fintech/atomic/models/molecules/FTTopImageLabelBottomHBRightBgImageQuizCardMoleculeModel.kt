/*
 * Holds the data for a card with a top image, a label, a headline-and-body block, an arrow button
 * and a background image, on top of the card settings kept by FTCardContainerMoleculeModel. An
 * instance is built with named arguments or rebuilt from a Parcel through CREATOR. writeToParcel
 * writes the superclass state first and then the five children, in the order the parcel
 * constructor reads them back. Equality and hashing start from the superclass result and then
 * cover all five children.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ImageButtonMoleculeModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class FTTopImageLabelBottomHBRightBgImageQuizCardMoleculeModel  : FTCardContainerMoleculeModel {

    /**
     * Reads the superclass state first, then the five children in the same order writeToParcel
     * writes them, each with its own class's class loader; a child written as null is read back as
     * null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        headlineBody =
            parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
        label = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        topImage = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        arrowImage = parcel.readParcelable(ImageButtonMoleculeModel::class.java.classLoader)
        bgImage = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
    }

    /**
     * Kotlin runs these null initializers before either constructor body, so they never overwrite
     * the values those bodies assign.
     */
    var headlineBody: HeadlineBodyMoleculeModel? = null
    var label: LabelAtomModel? = null
    var topImage: ImageAtomModel? = null
    var arrowImage: ImageButtonMoleculeModel? = null
    var bgImage: ImageAtomModel? = null

    /**
     * Every parameter has a default, so any subset can be passed by name; the first six go to the
     * card container and the rest are stored here.
     */
    constructor(
        radius: Float = 8f,
        action: ActionModel? = null,
        surface: String? = null,
        borderColor: String? = null,
        cardHeight: Float? = null,
        border: Boolean = false,
        image: ImageAtomModel? = null,
        arrowImage: ImageButtonMoleculeModel? = null,
        bgImage: ImageAtomModel? = null,
        headlineBody: HeadlineBodyMoleculeModel? = null,
        label: LabelAtomModel? = null
    ) : super(
        radius = radius,
        action = action,
        surface = surface,
        borderColor = borderColor,
        cardHeight = cardHeight,
        border = border
    ) {
        this.headlineBody = headlineBody
        this.label = label
        // The parameter named image fills topImage.
        this.topImage = image
        this.arrowImage = arrowImage
        this.bgImage = bgImage
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass never equals an instance of
        // this class, even when all fields match.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as FTTopImageLabelBottomHBRightBgImageQuizCardMoleculeModel

        if (headlineBody != other.headlineBody) return false
        if (label != other.label) return false
        if (topImage != other.topImage) return false
        if (arrowImage != other.arrowImage) return false
        if (bgImage != other.bgImage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each step multiplies the running value by 31 and adds the child's hash, using 0 for
        // null; a super hash of 1 with a null headlineBody gives 31 at this step.
        result = 31 * result + (headlineBody?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (topImage?.hashCode() ?: 0)
        result = 31 * result + (arrowImage?.hashCode() ?: 0)
        result = 31 * result + (bgImage?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(headlineBody, flags)
        parcel.writeParcelable(label, flags)
        parcel.writeParcelable(topImage, flags)
        parcel.writeParcelable(arrowImage, flags)
        parcel.writeParcelable(bgImage, flags)
    }

    override fun toString(): String {
        // Builds the text by reflection over the object's fields.
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Android's Parcelable machinery finds this companion as the static CREATOR field, and it
     * delegates to the parcel constructor.
     */
    companion object CREATOR :
        Parcelable.Creator<FTTopImageLabelBottomHBRightBgImageQuizCardMoleculeModel> {
        override fun createFromParcel(
            parcel: Parcel
        ): FTTopImageLabelBottomHBRightBgImageQuizCardMoleculeModel {
            return FTTopImageLabelBottomHBRightBgImageQuizCardMoleculeModel(parcel)
        }
        override fun newArray(size: Int): Array<FTTopImageLabelBottomHBRightBgImageQuizCardMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

}
