package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Base model of the identity-secure actions: the success and failure follow-ups of NeonActionModel
 * plus the follow-ups that the document commands run (duplicate web password, password changed,
 * social media link prompt). Subclasses append their own fields after these in the parcel.
 */
open class IdSecureActionModel : NeonActionModel {

    var webDuplicateUserAction: ActionModel? = null
    var onPasswordChangedAction: ActionModel? = null
    var showSocialMediaLinkPromptAction: ActionModel? = null
    /** Follow-ups of the edit-info command: the form differs / does not differ from the stored data. */
    var onDataChangedAction: ActionModel? = null
    var onDataNotChangedAction: ActionModel? = null
    /** Id of the item the action works on, e.g. the news topic to follow or unfollow. */
    var id: String? = null
    /** Id of the vault document the action works on. */
    var documentId: String? = null

    @JvmOverloads
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        webDuplicateUserAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        onPasswordChangedAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        showSocialMediaLinkPromptAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        onDataChangedAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        onDataNotChangedAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        id = parcel.readString()
        documentId = parcel.readString()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Same order as the Parcel constructor reads them.
        parcel.writeParcelable(webDuplicateUserAction, flags)
        parcel.writeParcelable(onPasswordChangedAction, flags)
        parcel.writeParcelable(showSocialMediaLinkPromptAction, flags)
        parcel.writeParcelable(onDataChangedAction, flags)
        parcel.writeParcelable(onDataNotChangedAction, flags)
        parcel.writeString(id)
        parcel.writeString(documentId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdSecureActionModel) return false
        if (!super.equals(other)) return false

        if (webDuplicateUserAction != other.webDuplicateUserAction) return false
        if (onPasswordChangedAction != other.onPasswordChangedAction) return false
        if (showSocialMediaLinkPromptAction != other.showSocialMediaLinkPromptAction) return false
        if (onDataChangedAction != other.onDataChangedAction) return false
        if (onDataNotChangedAction != other.onDataNotChangedAction) return false
        if (id != other.id) return false
        if (documentId != other.documentId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (webDuplicateUserAction?.hashCode() ?: 0)
        result = 31 * result + (onPasswordChangedAction?.hashCode() ?: 0)
        result = 31 * result + (showSocialMediaLinkPromptAction?.hashCode() ?: 0)
        result = 31 * result + (onDataChangedAction?.hashCode() ?: 0)
        result = 31 * result + (onDataNotChangedAction?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (documentId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    companion object CREATOR : Parcelable.Creator<IdSecureActionModel> {
        override fun createFromParcel(parcel: Parcel): IdSecureActionModel {
            return IdSecureActionModel(parcel)
        }

        override fun newArray(size: Int): Array<IdSecureActionModel?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * The web-duplicate status that the duplicate-user action carries in its extra parameters, or an
 * empty string when there is no such action or value.
 */
fun ActionModel?.isNotWebPasswordRecordAndDocumentLimitNotExceeded(): String =
    this?.extraParameters?.get("isNotWebPasswordRecordAndDocumentLimitNotExceeded").orEmpty()

/** True when the duplicate-user action asks for the web-duplicate status to be sent. */
fun ActionModel?.isNeedToSendWebDuplicateStatus(): Boolean =
    this?.extraParameters?.get("isNeedToSendWebDuplicateStatus")?.toBoolean() ?: false
