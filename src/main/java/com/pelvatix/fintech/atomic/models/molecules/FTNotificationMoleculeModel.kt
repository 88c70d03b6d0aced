/*
 * Describes a notification molecule: title and subtitle text, style and surface strings, close and
 * tap actions, two optional buttons, a link label, and swipe and auto-dismiss settings. Callers
 * build it through the defaulted constructor. The Parcel constructor and writeToParcel move every
 * field through a Parcel in one matching order after the superclass data, with CREATOR as the
 * entry point Android uses to rebuild it. It also names and supplies its required behavior, an
 * AddRemoveItemListBehaviorModel tagged with a fixed name. equals and hashCode cover all twelve
 * fields on top of the superclass result.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.pelvatix.fintech.atomic.models.behaviors.AddRemoveItemListBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.BaseBehaviorModel
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorAdder
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorConsumer
import org.apache.commons.lang3.builder.ToStringBuilder

open class FTNotificationMoleculeModel : BaseModel, BehaviorAdder, BehaviorConsumer {
    var title: String? = null

    var subTitle: String? = null

    var style: String? = null

    var surface: String? = null

    var closeAction: ActionModel? = null

    var notificationAction: ActionModel? = null

    var primaryButton: ButtonAtomModel? = null

    var secondaryButton: ButtonAtomModel? = null

    var swipeToDismiss: Boolean = true

    var autoDismiss: Boolean = true

    /**
     * 5 * 1000 evaluates to 5000. The constructor default repeats the same expression, so change
     * both together.
     */
    var autoDismissTime: Long = 5 * 1000

    var link: LabelAtomModel? = null

    /**
     * Must return the same name that getRequiredBehavior assigns to its model; each method holds
     * its own copy of the literal string.
     */
    override fun getRequiredBehaviorName(): String {
        return "fmAddRemoveListItemBehavior"
    }

    @JvmOverloads
    constructor(title: String? = null, subTitle: String? = null, style: String? = null, surface: String? = null, primaryButton: ButtonAtomModel? = null,
                secondaryButton: ButtonAtomModel? = null, closeAction: ActionModel? = null, notificationAction: ActionModel? = null,
                swipeToDismiss: Boolean = true, autoDismiss: Boolean = true, autoDismissTime: Long = 5 * 1000, link: LabelAtomModel? = null) : super() {
        this.title = title
        this.subTitle = subTitle
        this.style = style
        this.surface = surface
        this.closeAction = closeAction
        this.notificationAction = notificationAction
        this.primaryButton = primaryButton
        this.secondaryButton = secondaryButton
        this.swipeToDismiss = swipeToDismiss
        this.autoDismiss = autoDismiss
        this.autoDismissTime = autoDismissTime
        this.link = link
    }

    /**
     * Reads must follow writeToParcel's order exactly: four strings, four parcelables, two flag
     * bytes, the long, then the link; any reordering shifts every later value.
     */
    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString()
        subTitle = parcel.readString()
        style = parcel.readString()
        surface = parcel.readString()
        closeAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        notificationAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        primaryButton = parcel.readParcelable(ButtonAtomModel::class.java.classLoader)
        secondaryButton = parcel.readParcelable(ButtonAtomModel::class.java.classLoader)
        // Any nonzero byte counts as true, matching the 1 or 0 written for each flag.
        swipeToDismiss = parcel.readByte() != 0.toByte()
        autoDismiss = parcel.readByte() != 0.toByte()
        autoDismissTime = parcel.readLong()
        link = parcel.readParcelable(LineAtomModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Using is rather than a class comparison means a subclass instance can pass this check;
        // super.equals then compares inherited state.
        if (other !is FTNotificationMoleculeModel) return false
        if (!super.equals(other)) return false

        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (style != other.style) return false
        if (surface != other.surface) return false
        if (closeAction != other.closeAction) return false
        if (notificationAction != other.notificationAction) return false
        if (primaryButton != other.primaryButton) return false
        if (secondaryButton != other.secondaryButton) return false
        if (swipeToDismiss != other.swipeToDismiss) return false
        if (autoDismiss != other.autoDismiss) return false
        if (autoDismissTime != other.autoDismissTime) return false
        if (link != other.link) return false

        return true
    }

    /**
     * Each call builds a new behavior model, so callers never share one instance; its name matches
     * getRequiredBehaviorName.
     */
    override fun getRequiredBehavior(): BaseBehaviorModel {
        val addRemoveItemListBehaviorModel = AddRemoveItemListBehaviorModel()
        addRemoveItemListBehaviorModel.behaviorName = "fmAddRemoveListItemBehavior"
        return addRemoveItemListBehaviorModel
    }

    override fun hashCode(): Int {
        // Mixes the super hash with each field by multiplying by 31 and adding, with null fields
        // adding 0. For example, if super gives 1 and title is null, the value after the next step
        // is 31.
        var result = super.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        result = 31 * result + (surface?.hashCode() ?: 0)
        result = 31 * result + (closeAction?.hashCode() ?: 0)
        result = 31 * result + (notificationAction?.hashCode() ?: 0)
        result = 31 * result + (primaryButton?.hashCode() ?: 0)
        result = 31 * result + (secondaryButton?.hashCode() ?: 0)
        result = 31 * result + swipeToDismiss.hashCode()
        result = 31 * result + autoDismiss.hashCode()
        // Long.hashCode folds the high and low 32 bits together, so 5000 hashes to 5000.
        result = 31 * result + autoDismissTime.hashCode()
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The superclass writes first so its fields come before these in the stream, mirroring the
        // Parcel constructor.
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(style)
        parcel.writeString(surface)
        parcel.writeParcelable(closeAction, flags)
        parcel.writeParcelable(notificationAction, flags)
        parcel.writeParcelable(primaryButton, flags)
        parcel.writeParcelable(secondaryButton, flags)
        parcel.writeByte(if (swipeToDismiss) 1 else 0)
        parcel.writeByte(if (autoDismiss) 1 else 0)
        parcel.writeLong(autoDismissTime)
        parcel.writeParcelable(link, flags)
    }

    /**
     * This companion is named CREATOR so it serves as the static creator Android looks up when
     * unparceling; createFromParcel delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<FTNotificationMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTNotificationMoleculeModel {
            return FTNotificationMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FTNotificationMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
