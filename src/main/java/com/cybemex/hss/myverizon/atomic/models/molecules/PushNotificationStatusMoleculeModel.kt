/*
 * Extends a text-and-link list molecule with two actions and two status strings, and rewrites its
 * body label when told whether push notifications are enabled. It asks for a page behavior named
 * "notificationAuthStatus" through getRequiredBehaviorName and getRequiredBehavior; consume then
 * receives the flag and picks which status string becomes the body text. The five inherited
 * labels, both actions and both strings are compared, hashed and parcelled in one fixed order that
 * the Parcel constructor mirrors, and the labels and actions are also listed as children.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.BaseBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.PageNotificationStatusBehaviorModel
import com.cybemex.hss.myverizon.atomic.views.behaviors.BehaviorAdder
import com.cybemex.hss.myverizon.atomic.views.behaviors.PageGetPushNotificationStatusBehaviorConsumer

import org.apache.commons.lang3.builder.ToStringBuilder

open class PushNotificationStatusMoleculeModel :
    ListOneColumnFullWidthTextAllTextLinkMoleculeModel,
    PageGetPushNotificationStatusBehaviorConsumer, BehaviorAdder {

    var enableAction: ActionModel? = null
    var disableAction: ActionModel? = null
    var enableStatus: String? = null
    var disableStatus: String? = null

    /**
     * Calls the parent's no-argument constructor, then assigns the inherited labels directly, so
     * every argument left out stays null.
     */
    @JvmOverloads
    constructor(
        eyebrow: LabelAtomModel? = null,
        headline: LabelAtomModel? = null,
        subHeadline: LabelAtomModel? = null,
        body: LabelAtomModel? = null,
        link: LabelAtomModel? = null,
        enableAction: ActionModel? = null,
        disableAction: ActionModel? = null,
        enableStatus: String? = null,
        disableStatus: String? = null
    ) : super() {
        this.eyebrow = eyebrow
        this.headline = headline
        this.subHeadline = subHeadline
        this.body = body
        this.link = link
        this.enableAction = enableAction
        this.disableAction = disableAction
        this.enableStatus = enableStatus
        this.disableStatus = disableStatus
    }

    /**
     * Reads the five labels, two actions and two strings in exactly the order writeToParcel writes
     * them after the parent's fields; reordering either side would shift every later value.
     */
    constructor(parcel: Parcel) : super(parcel) {
        eyebrow = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        headline = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        subHeadline = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        body = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        link = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        this.enableAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        this.disableAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        this.enableStatus = parcel.readString()
        this.disableStatus = parcel.readString()
    }

    /**
     * The same literal is written separately as the behaviorName in getRequiredBehavior, so the
     * two must be kept identical.
     */
    override fun getRequiredBehaviorName(): String {
        return "notificationAuthStatus"
    }

    override fun getRequiredBehavior(): BaseBehaviorModel {
        return PageNotificationStatusBehaviorModel().apply {
            behaviorName = "notificationAuthStatus"
        }
    }

    /**
     * Changes the existing body label in place rather than replacing it; with a null body nothing
     * happens, and a null status string sets the text to null.
     */
    override fun consume(isEnabled: Boolean) {
        if (isEnabled) {
            body?.text = enableStatus
        } else {
            body?.text = disableStatus
        }
    }

    /**
     * The class-equality check keeps a subclass from equalling this type; the field comparisons
     * then cover all nine fields declared or set here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as PushNotificationStatusMoleculeModel

        if (eyebrow != other.eyebrow) return false
        if (headline != other.headline) return false
        if (subHeadline != other.subHeadline) return false
        if (enableAction != other.enableAction) return false
        if (enableStatus != other.enableStatus) return false
        if (disableStatus != other.disableStatus) return false
        if (disableAction != other.disableAction) return false
        if (body != other.body) return false
        if (link != other.link) return false

        return true
    }

    /**
     * The order is eyebrow, headline, subHeadline, body, link, then the enable and disable
     * actions; nulls are skipped, and the two status strings are not models, so they never appear.
     */
    override fun getChildren(): MutableList<BaseModel> {
        val children = mutableListOf<BaseModel>()
        eyebrow?.let { children.add(it) }
        headline?.let { children.add(it) }
        subHeadline?.let { children.add(it) }
        body?.let { children.add(it) }
        link?.let { children.add(it) }
        enableAction?.let { children.add(it) }
        disableAction?.let { children.add(it) }
        return children
    }

    /**
     * Folds in the same nine fields as equals, each null counting as 0, so equal objects keep
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (eyebrow?.hashCode() ?: 0)
        result = 31 * result + (headline?.hashCode() ?: 0)
        result = 31 * result + (subHeadline?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (enableAction?.hashCode() ?: 0)
        result = 31 * result + (enableStatus?.hashCode() ?: 0)
        result = 31 * result + (disableStatus?.hashCode() ?: 0)
        result = 31 * result + (disableAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Parent fields go first, then labels, actions and strings; any new field must be appended
     * here and read at the same position in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(eyebrow, flags)
        parcel.writeParcelable(headline, flags)
        parcel.writeParcelable(subHeadline, flags)
        parcel.writeParcelable(body, flags)
        parcel.writeParcelable(link, flags)
        parcel.writeParcelable(enableAction, flags)
        parcel.writeParcelable(disableAction, flags)
        parcel.writeString(enableStatus)
        parcel.writeString(disableStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PushNotificationStatusMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): PushNotificationStatusMoleculeModel {
            return PushNotificationStatusMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<PushNotificationStatusMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

}
