/*
 * Describes a local template to open, by name and page type, with an optional download action and
 * an optional follow-up action, on top of the inherited action data. The class is open so that
 * subclasses such as LoadLazySectionActionModel can append their own fields. Those subclasses call
 * super in both the parcel constructor and writeToParcel, then read or write their extra values
 * after these four.
 */
package com.pelvatix.fintech.atomic.models.actions

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * @Description: Generic Action Model for opening the Local Template
 */
open class OpenLocalTemplateActionModel : ActionModel {
    var templateName: String? = null
    var templatePageType: String? = null
    var templateDownload: TemplateDownloadActionModel? = null
    var postAction: ActionModel? = null

    constructor()

    constructor(parcel: Parcel) : super(parcel) {
        templateName = parcel.readString()
        templatePageType = parcel.readString()
        // Nested models are written with writeParcelable, which stores the concrete class name, so
        // postAction comes back as whatever ActionModel subclass was written. A null one comes
        // back as null.
        templateDownload = parcel.readParcelable(TemplateDownloadActionModel::class.java.classLoader)
        postAction = parcel.readParcelable(ActionModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(templateName)
        parcel.writeString(templatePageType)
        parcel.writeParcelable(templateDownload, flags)
        parcel.writeParcelable(postAction, flags)
    }
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (templateName?.hashCode() ?: 0)
        result =
            31 * result + (templatePageType?.hashCode() ?: 0)
        result =
            31 * result + (templateDownload?.hashCode() ?: 0)
        result =
            31 * result + (postAction?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenLocalTemplateActionModel) return false
        // Compares the parent's fields first, then each of the four properties. hashCode combines
        // the same properties in the same order, so equal instances hash alike.
        if (!super.equals(other)) return false

        if (templateName != other.templateName) return false
        if (templatePageType != other.templatePageType) return false
        if (templateDownload != other.templateDownload) return false
        if (postAction != other.postAction) return false

        return true
    }

    companion object CREATOR : Parcelable.Creator<OpenLocalTemplateActionModel> {
        override fun createFromParcel(parcel: Parcel): OpenLocalTemplateActionModel {
            return OpenLocalTemplateActionModel(parcel)
        }

        override fun newArray(size: Int): Array<OpenLocalTemplateActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
