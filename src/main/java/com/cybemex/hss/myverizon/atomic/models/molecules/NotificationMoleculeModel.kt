/*
 * Holds the data for a notification molecule and carries it across Android Parcels. Either the
 * field-by-field constructor or the Parcel constructor fills the mutable properties, and
 * writeToParcel writes them back in the same order, so those two must always change together.
 * getChildren exposes the non-null nested models, while equals and hashCode compare every field.
 * The notificationMolecule property holds another model of this same type, so Parcel writing,
 * equality and hashing all recurse through it.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

open class NotificationMoleculeModel : BaseModel, MoleculeContainer {
    var verizonUpImageLogo: ImageAtomModel? = null
    var topLabel: LabelAtomModel? = null
    var topAction: ActionModel? = null
    var headline: LabelAtomModel? = null
    var body: LabelAtomModel? = null
    var button: ButtonAtomModel? = null
    var closeButton: NotificationCloseButtonMoleculeModel? = null
    var alwaysShowTopLabel: Boolean = false
    var collapseTime: Int = 5
    var initiallyCollapsed: Boolean = false
    var pages: List<String>? = null
    var pollingInterval: Int = 0
    var pollingPageType: String? = null
    /**
     * A nested model of this same type. Parcel writing, equals and hashCode recurse into it, and a
     * chain ends only where this is null.
     */
    var notificationMolecule: NotificationMoleculeModel? = null

    /**
     * Generates Java overloads that drop trailing parameters one at a time, so Java callers get
     * the same defaults; for example, passing only the logo leaves collapseTime at 5 and
     * pollingInterval at 0.
     */
    @JvmOverloads
    constructor(
        verizonUpImageLogo: ImageAtomModel? = null,
        topLabel: LabelAtomModel? = null,
        topAction: ActionModel? = null,
        headline: LabelAtomModel? = null,
        body: LabelAtomModel? = null,
        button: ButtonAtomModel? = null,
        closeButton: NotificationCloseButtonMoleculeModel? = null,
        alwaysShowTopLabel: Boolean = false,
        collapseTime: Int = 5,
        initiallyCollapsed: Boolean = false,
        pages: List<String>? = null,
        pollingInterval: Int = 0,
        pollingPageType: String? = null,
        notificationMolecule: NotificationMoleculeModel? = null,
    ) : super() {
        this.verizonUpImageLogo = verizonUpImageLogo
        this.topLabel = topLabel
        this.topAction = topAction
        this.headline = headline
        this.body = body
        this.button = button
        this.closeButton = closeButton
        this.alwaysShowTopLabel = alwaysShowTopLabel
        this.collapseTime = collapseTime
        this.initiallyCollapsed = initiallyCollapsed
        this.pages = pages
        this.pollingInterval = pollingInterval
        this.pollingPageType = pollingPageType
        this.notificationMolecule = notificationMolecule
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after the superclass has
     * consumed its own data. Reordering either side shifts every later read onto the wrong bytes.
     */
    constructor(parcel: Parcel) : super(parcel) {
        verizonUpImageLogo = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        topLabel = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        topAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        headline = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        body = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        button = parcel.readParcelable(ButtonAtomModel::class.java.classLoader)
        closeButton = parcel.readParcelable(NotificationCloseButtonMoleculeModel::class.java.classLoader)
        // Booleans travel as one byte, and any nonzero byte reads as true, matching the 1 or 0
        // that writeToParcel writes.
        alwaysShowTopLabel = parcel.readByte() != 0.toByte()
        collapseTime = parcel.readInt()
        initiallyCollapsed = parcel.readByte() != 0.toByte()
        // When writeStringList wrote a null list, this returns null, so a missing pages list stays
        // null rather than becoming empty.
        pages = parcel.createStringArrayList()
        pollingInterval = parcel.readInt()
        pollingPageType = parcel.readString()
        notificationMolecule = parcel.readParcelable(NotificationMoleculeModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The base class writes first because the Parcel constructor calls super(parcel) before
        // reading any field here.
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(verizonUpImageLogo, flags)
        parcel.writeParcelable(topLabel, flags)
        parcel.writeParcelable(topAction, flags)
        parcel.writeParcelable(headline, flags)
        parcel.writeParcelable(body, flags)
        parcel.writeParcelable(button, flags)
        parcel.writeParcelable(closeButton, flags)
        parcel.writeByte(if (alwaysShowTopLabel) 1 else 0)
        parcel.writeInt(collapseTime)
        parcel.writeByte(if (initiallyCollapsed) 1 else 0)
        // Writes a null marker when pages is null, which createStringArrayList turns back into
        // null.
        parcel.writeStringList(pages)
        parcel.writeInt(pollingInterval)
        parcel.writeString(pollingPageType)
        parcel.writeParcelable(notificationMolecule, flags)
    }

    override fun describeContents(): Int {
        // Returns 0 because no field here carries a file descriptor.
        return 0
    }

    /**
     * Collects only the seven model fields that are non-null, with the nested notificationMolecule
     * first. topAction and the plain values are not included, and an all-null model yields an
     * empty list.
     */
    override fun getChildren(): List<BaseModel> {
        val list = arrayListOf<BaseModel>()
        notificationMolecule?.let { list.add(it) }
        verizonUpImageLogo?.let { list.add(it) }
        topLabel?.let { list.add(it) }
        headline?.let { list.add(it) }
        body?.let { list.add(it) }
        button?.let { list.add(it) }
        closeButton?.let { list.add(it) }

        return list
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass never equals an instance of
        // this class, even with identical fields.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as NotificationMoleculeModel

        if (verizonUpImageLogo != other.verizonUpImageLogo) return false
        if (topLabel != other.topLabel) return false
        if (topAction != other.topAction) return false
        if (headline != other.headline) return false
        if (body != other.body) return false
        if (button != other.button) return false
        if (closeButton != other.closeButton) return false
        if (alwaysShowTopLabel != other.alwaysShowTopLabel) return false
        if (collapseTime != other.collapseTime) return false
        if (initiallyCollapsed != other.initiallyCollapsed) return false
        if (pages != other.pages) return false
        if (pollingInterval != other.pollingInterval) return false
        if (pollingPageType != other.pollingPageType) return false
        if (notificationMolecule != other.notificationMolecule) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, with null counting as 0 and
        // Int overflow wrapping. For example, with result r before collapseTime, the default 5
        // gives 31·r + 5.
        var result = super.hashCode()
        result = 31 * result + (verizonUpImageLogo?.hashCode() ?: 0)
        result = 31 * result + (topLabel?.hashCode() ?: 0)
        result = 31 * result + (topAction?.hashCode() ?: 0)
        result = 31 * result + (headline?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (button?.hashCode() ?: 0)
        result = 31 * result + (closeButton?.hashCode() ?: 0)
        result = 31 * result + alwaysShowTopLabel.hashCode()
        result = 31 * result + collapseTime
        result = 31 * result + initiallyCollapsed.hashCode()
        result = 31 * result + (pages?.hashCode() ?: 0)
        result = 31 * result + pollingInterval
        result = 31 * result + (pollingPageType?.hashCode() ?: 0)
        result = 31 * result + (notificationMolecule?.hashCode() ?: 0)
        return result
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable reading
     * looks up. It rebuilds instances through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<NotificationMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): NotificationMoleculeModel {
            return NotificationMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<NotificationMoleculeModel?> {
            // The array starts with every slot null, for the framework to fill.
            return arrayOfNulls(size)
        }
    }
}
