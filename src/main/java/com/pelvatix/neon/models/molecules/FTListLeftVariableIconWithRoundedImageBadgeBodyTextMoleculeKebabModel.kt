/*
 * Holds the data for a list row molecule that adds an alert id, an optional kebab image button,
 * call status and timestamp labels, and read/unread font settings to the parent
 * rounded-image-badge row model. Values arrive either through the defaulted constructor or through
 * the Parcel constructor. The defaulted constructor also fills parent fields such as roundImage,
 * headlineBody, alignment and padding. The Parcel constructor rebuilds the object from the values
 * writeToParcel wrote, in the same order. getChildren extends the parent's child list with the
 * image button, and equals and hashCode combine the parent's result with every field this class
 * adds.
 */
package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.github.jknack.handlebars.internal.lang3.builder.ToStringBuilder
import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgModel
import com.pelvatix.fintech.atomic.models.molecules.FTLabelAtomModel
import com.pelvatix.fintech.atomic.models.molecules.FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeModel
import com.pelvatix.fintech.atomic.utils.FTVerticalAlignment
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ImageButtonMoleculeModel

/**
 * FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabModel LVIWRIBBT molecule
 *
 * Model class that contains all the data needed to render the LVIWRIBBT molecule with a kebab image button.
 *
 * @param alertID
 * @param image [FTBadgeImageWithRoundBgModel] Roundable image badge
 * @param headlineBody [HeadlineBodyMoleculeModel]
 * @param rightLabel [LabelAtomModel], not applied to the model
 * @param roundImageVerticalAlignment
 * @param padding
 * @param imagebutton [ImageButtonMoleculeModel] container that holds an image along with a kebab icon model
 * @param isRead
 * @param readFontColor
 * @param unreadFontColor
 * @param readFontStyle
 * @param unreadFontStyle
 */
open class FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabModel : FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeModel {
    // region required var
    var alertID: String? = null
    /**
     * Optional; when present, getChildren appends it after the parent's children.
     */
    var imagebutton: ImageButtonMoleculeModel? = null
    /**
     * callStatus and timeStamp have no constructor parameter, so they stay null unless assigned
     * afterwards or restored from a Parcel.
     */
    var callStatus: FTLabelAtomModel? = null
    var timeStamp: LabelAtomModel? = null
    // endregion required var

    // region personalized data
    var isRead: Boolean = false
    /**
     * These color and style strings are stored exactly as given; nothing in this class picks
     * between the read and unread variants based on isRead.
     */
    var readFontColor: String? = null
    var unreadFontColor: String? = null
    var readFontStyle: String? = null
    var unreadFontStyle: String? = null
    // endregion personalized data

    // region constructors
    @JvmOverloads
    constructor(
        alertID: String? = null,
        image: FTBadgeImageWithRoundBgModel? = null,
        headlineBody: HeadlineBodyMoleculeModel? = null,
        rightLabel: LabelAtomModel? = null,
        roundImageVerticalAlignment: FTVerticalAlignment = FTVerticalAlignment.center,
        padding: Int? = null,
        imagebutton: ImageButtonMoleculeModel? = null,
        isRead: Boolean = false,
        readFontColor: String? = null,
        unreadFontColor: String? = null,
        readFontStyle: String? = null,
        unreadFontStyle: String? = null
    ) : super() {
        // @JvmOverloads lets Java callers omit trailing arguments. The image argument goes into
        // the parent's roundImage field rather than into a field of this class.
        this.alertID = alertID
        this.roundImage = image
        this.headlineBody = headlineBody
        this.roundImageVerticalAlignment = roundImageVerticalAlignment
        this.padding = padding
        this.imagebutton = imagebutton
        this.isRead = isRead
        this.readFontColor = readFontColor
        this.unreadFontColor = unreadFontColor
        this.readFontStyle = readFontStyle
        this.unreadFontStyle = unreadFontStyle
    }

    // This is the parcelable constructor
    constructor(parcel: Parcel) : super(parcel) {
        // Reads must follow the exact order of writeToParcel after super(parcel) has consumed the
        // parent's data; swapping any two reads shifts every later value. Each nested model is
        // read with its own class loader so Parcel can locate its CREATOR.
        alertID = parcel.readString()
        imagebutton = parcel.readParcelable(ImageButtonMoleculeModel::class.java.classLoader)
        callStatus = parcel.readParcelable(FTLabelAtomModel::class.java.classLoader)
        timeStamp = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        // isRead travels as a single byte: writeToParcel writes 1 or 0, and any non-zero byte
        // reads back as true.
        isRead = parcel.readByte() != 0.toByte()
        readFontColor = parcel.readString()
        unreadFontColor = parcel.readString()
        readFontStyle = parcel.readString()
        unreadFontStyle = parcel.readString()
    }

    // endregion constructors

    // region component functions
    override fun getChildren(): MutableList<BaseModel> {
        // Starts from the parent's children and appends the image button last, so a null
        // imagebutton returns the parent's list with nothing added.
        val bcl: MutableList<BaseModel> = super.getChildren()
        this.imagebutton?.let { // only display image button if available
            bcl.add(it)
        }
        return bcl
    }
    // endregion component functions

    // region parcelable
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parent data is written first because the Parcel constructor hands the parcel to
        // super(parcel) before reading this class's fields.
        super.writeToParcel(parcel, flags)
        parcel.writeString(this.alertID)
        parcel.writeParcelable(this.imagebutton, flags)
        parcel.writeParcelable(this.callStatus, flags)
        parcel.writeParcelable(this.timeStamp, flags)
        parcel.writeByte((if (this.isRead) 1.toByte() else 0.toByte()))
        parcel.writeString(this.readFontColor)
        parcel.writeString(this.unreadFontColor)
        parcel.writeString(this.readFontStyle)
        parcel.writeString(this.unreadFontStyle)
    }

    /**
     * Returns 0, so no special contents such as file descriptors are flagged for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable machinery finds it as a static field; createFromParcel
     * simply delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabModel> {
        override fun createFromParcel(parcel: Parcel): FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabModel {
            return FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabModel(parcel)
        }

        override fun newArray(size: Int): Array<FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabModel?> {
            return arrayOfNulls(size)
        }
    }
    // endregion parcelable

    // region utils
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact runtime classes means a subclass instance never equals an instance of
        // this class, even with identical field values.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as FTListLeftVariableIconWithRoundedImageBadgeBodyTextMoleculeKebabModel

        if (alertID != other.alertID) return false
        if (timeStamp != other.timeStamp) return false
        if (callStatus != other.callStatus) return false
        if (imagebutton != other.imagebutton) return false

        if (isRead != other.isRead) return false
        if (readFontColor != other.readFontColor) return false
        if (unreadFontColor != other.unreadFontColor) return false
        if (readFontStyle != other.readFontStyle) return false
        if (unreadFontStyle != other.unreadFontStyle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each step multiplies the running value by 31 and adds one field's hash, with null adding
        // 0. For example, a parent hash of 1 and an alertID hash of 5 give 31 * 1 + 5 = 36 before
        // timeStamp is mixed in.
        result = 31 * result + (alertID?.hashCode() ?: 0)
        result = 31 * result + (timeStamp?.hashCode() ?: 0)
        result = 31 * result + (imagebutton?.hashCode() ?: 0)
        result = 31 * result + (callStatus?.hashCode() ?: 0)
        result = 31 * result + isRead.hashCode()
        result = 31 * result + (readFontColor?.hashCode() ?: 0)
        result = 31 * result + (unreadFontColor?.hashCode() ?: 0)
        result = 31 * result + (readFontStyle?.hashCode() ?: 0)
        result = 31 * result + (unreadFontStyle?.hashCode() ?: 0)

        return result
    }

    /**
     * reflectionToString lists the object's fields through reflection, so fields added later show
     * up without changing this method.
     */
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
    // endregion utils
}
