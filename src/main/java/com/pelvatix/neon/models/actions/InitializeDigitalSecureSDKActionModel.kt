/*
 * Holds optional follow-up actions, each itself an ActionModel, and carries them across Android
 * parcels along with the ActionModel base state. The parcel constructor and writeToParcel handle
 * the base first and then the 17 nested actions in one fixed order, so the two must stay in step.
 * A field added to one but not the other shifts every later read. equals and hashCode cover the
 * same 17 fields on top of the base result, and CREATOR rebuilds instances from a parcel.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import org.apache.commons.lang3.builder.ToStringBuilder

@StabilityInferred(parameters = 0)
class InitializeDigitalSecureSDKActionModel : ActionModel {

    /**
     * Every nested action below starts as null from the no-arg constructor and stays null unless
     * assigned; a null field is written as a null parcelable and reads back as null.
     */
    var onSuccessAction: ActionModel? = null

    var onFailureAction: ActionModel? = null


    var onTermsAlreadyAccepted: ActionModel? = null


    var onTermsNotAccepted: ActionModel? = null


    var needsFskActivation: ActionModel? = null

    var wifiOnBoardCompletedAction: ActionModel? = null

    var wifiOnBoardNotCompleteAction: ActionModel? = null
    var homepageAction: ActionModel? = null

    var onNeedsL2Auth: ActionModel? = null

    var onNeedMdnFromUser: ActionModel? = null
    var onNeedsPermissions: ActionModel? = null

    var onAccessibilityPermission: ActionModel? = null

    var onNeedsSelfAssessmentQuestion: ActionModel? = null
    var onCatalogPageDisplayNeeded: ActionModel? = null
    var openSelfAssessmentCoverPage: ActionModel? = null
    var openNumberVerifyPage: ActionModel? = null

    var onLongTermSignInAction: ActionModel? = null


    /**
     * Leaves every nested action null, for building the model in code rather than from a parcel.
     */
    constructor() : super()

    /**
     * Reads the base fields via super first, then each nested action in exactly the order
     * writeToParcel writes them; parcel data is positional, so swapping two reads here without
     * swapping the writes would, for example, put the failure action into onSuccessAction.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // ActionModel's class loader is used to load the concrete class of each nested action
        // named in the parcel.
        onSuccessAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        onFailureAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        onTermsAlreadyAccepted = parcel.readParcelable(ActionModel::class.java.classLoader)
        onTermsNotAccepted = parcel.readParcelable(ActionModel::class.java.classLoader)
        needsFskActivation = parcel.readParcelable(ActionModel::class.java.classLoader)

        wifiOnBoardCompletedAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        wifiOnBoardNotCompleteAction = parcel.readParcelable(ActionModel::class.java.classLoader)

        homepageAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        onNeedsL2Auth = parcel.readParcelable(ActionModel::class.java.classLoader)
        onNeedMdnFromUser = parcel.readParcelable(ActionModel::class.java.classLoader)
        onNeedsPermissions = parcel.readParcelable(ActionModel::class.java.classLoader)
        onAccessibilityPermission = parcel.readParcelable(ActionModel::class.java.classLoader)
        onNeedsSelfAssessmentQuestion = parcel.readParcelable(ActionModel::class.java.classLoader)
        onCatalogPageDisplayNeeded = parcel.readParcelable(ActionModel::class.java.classLoader)
        openSelfAssessmentCoverPage = parcel.readParcelable(ActionModel::class.java.classLoader)
        openNumberVerifyPage = parcel.readParcelable(ActionModel::class.java.classLoader)
        onLongTermSignInAction = parcel.readParcelable(ActionModel::class.java.classLoader)
    }

    /**
     * Equal only if the other object is this type, base equality holds and all 17 nested actions
     * match; != is Kotlin's null-safe equals, so two nulls match while null against non-null does
     * not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InitializeDigitalSecureSDKActionModel) return false
        if (!super.equals(other)) return false

        if (onSuccessAction != other.onSuccessAction) return false
        if (onFailureAction != other.onFailureAction) return false
        if (onTermsAlreadyAccepted != other.onTermsAlreadyAccepted) return false
        if (onTermsNotAccepted != other.onTermsNotAccepted) return false
        if (needsFskActivation != other.needsFskActivation) return false

        if (wifiOnBoardCompletedAction != other.wifiOnBoardCompletedAction) return false
        if (wifiOnBoardNotCompleteAction != other.wifiOnBoardNotCompleteAction) return false

        if(homepageAction != other.homepageAction) return false


        if(onNeedsL2Auth != other.onNeedsL2Auth) return false
        if(onNeedMdnFromUser != other.onNeedMdnFromUser) return false
        if(onNeedsPermissions != other.onNeedsPermissions) return false
        if(onAccessibilityPermission != other.onAccessibilityPermission) return false
        if(onNeedsSelfAssessmentQuestion != other.onNeedsSelfAssessmentQuestion) return false
        if(onCatalogPageDisplayNeeded != other.onCatalogPageDisplayNeeded) return false
        if(openSelfAssessmentCoverPage != other.openSelfAssessmentCoverPage) return false
        if(openNumberVerifyPage != other.openNumberVerifyPage) return false
        if(onLongTermSignInAction != other.onLongTermSignInAction) return false

        return true
    }

    /**
     * Starts from the base hash and folds in each nested action with the usual 31 multiplier,
     * using 0 for null, so equal models hash alike; with every field null the result is the base
     * hash multiplied by 31 seventeen times, wrapping silently on Int overflow.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (onSuccessAction?.hashCode() ?: 0)
        result = 31 * result + (onFailureAction?.hashCode() ?: 0)
        result = 31 * result + (onTermsAlreadyAccepted?.hashCode() ?: 0)
        result = 31 * result + (onTermsNotAccepted?.hashCode() ?: 0)
        result = 31 * result + (needsFskActivation?.hashCode() ?: 0)
        result = 31 * result + (wifiOnBoardCompletedAction?.hashCode() ?: 0)
        result = 31 * result + (wifiOnBoardNotCompleteAction?.hashCode() ?: 0)
        result = 31 * result + (homepageAction?.hashCode() ?: 0)
        result = 31 * result + (onNeedsL2Auth?.hashCode() ?: 0)
        result = 31 * result + (onNeedMdnFromUser?.hashCode() ?: 0)
        result = 31 * result + (onNeedsPermissions?.hashCode() ?: 0)
        result = 31 * result + (onAccessibilityPermission?.hashCode() ?: 0)
        result = 31 * result + (onNeedsSelfAssessmentQuestion?.hashCode() ?: 0)
        result = 31 * result + (onCatalogPageDisplayNeeded?.hashCode() ?: 0)
        result = 31 * result + (openSelfAssessmentCoverPage?.hashCode() ?: 0)
        result = 31 * result + (openNumberVerifyPage?.hashCode() ?: 0)
        result = 31 * result + (onLongTermSignInAction?.hashCode() ?: 0)
        return result
    }

    /**
     * Commons Lang reflection picks up fields declared here and in superclasses, so it needs no
     * change when fields are added.
     */
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Writes base state first to mirror the parcel constructor, then each nested action in the
     * order it is read, passing flags through unchanged.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(onSuccessAction, flags)
        parcel.writeParcelable(onFailureAction, flags)
        parcel.writeParcelable(onTermsAlreadyAccepted, flags)
        parcel.writeParcelable(onTermsNotAccepted, flags)
        parcel.writeParcelable(needsFskActivation, flags)
        parcel.writeParcelable(wifiOnBoardCompletedAction, flags)
        parcel.writeParcelable(wifiOnBoardNotCompleteAction, flags)
        parcel.writeParcelable(homepageAction, flags)
        parcel.writeParcelable(onNeedsL2Auth, flags)
        parcel.writeParcelable(onNeedMdnFromUser, flags)
        parcel.writeParcelable(onNeedsPermissions, flags)
        parcel.writeParcelable(onAccessibilityPermission, flags)
        parcel.writeParcelable(onNeedsSelfAssessmentQuestion, flags)
        parcel.writeParcelable(onCatalogPageDisplayNeeded, flags)
        parcel.writeParcelable(openSelfAssessmentCoverPage, flags)
        parcel.writeParcelable(openNumberVerifyPage, flags)
        parcel.writeParcelable(onLongTermSignInAction, flags)
    }

    /**
     * 0 means no file descriptors are flagged among this parcelable's contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up CREATOR to rebuild instances; createFromParcel delegates to the parcel
     * constructor and newArray returns an all-null array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<InitializeDigitalSecureSDKActionModel> {
        override fun createFromParcel(parcel: Parcel): InitializeDigitalSecureSDKActionModel {
            return InitializeDigitalSecureSDKActionModel(parcel)
        }

        override fun newArray(size: Int): Array<InitializeDigitalSecureSDKActionModel?> {
            return arrayOfNulls(size)
        }
    }


}
