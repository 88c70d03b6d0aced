/*
 * Converts an InitializeDigitalSecureSDKAction transfer object into an
 * InitializeDigitalSecureSDKActionModel. The base ActionConverter builds the model first, then
 * seventeen nested action fields, one per outcome or step, are each converted through
 * MoleculeModelFactory under the "action" key with a null second argument. Unlike several
 * converters here, it extends ActionConverter directly, so NeonActionConverter's successAction and
 * failureAction handling does not run. Each nested field is converted on its own, so a missing or
 * unconvertible one yields null without touching the others.
 */
package com.pelvatix.neon.converters.actions

import com.pelvatix.neon.models.actions.InitializeDigitalSecureSDKActionModel
import com.pelvatix.neon.transformobjects.actions.InitializeDigitalSecureSDKAction
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class InitializeDigitalSecureSDKActionConverter : ActionConverter() {
    /**
     * convert casts the base result to this same InitializeDigitalSecureSDKActionModel type.
     */
    override fun getModel(): ActionModel = InitializeDigitalSecureSDKActionModel()

    /**
     * The cast to Class<Action> is unchecked because generics are erased. At runtime it returns
     * the InitializeDigitalSecureSDKAction class object unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> = InitializeDigitalSecureSDKAction::class.java as Class<Action>


    override fun convert(transferObject: Action?): ActionModel {
        // If the base convert returns any other model type, this cast throws ClassCastException
        // instead of returning a partial model.
        val model = super.convert(transferObject) as InitializeDigitalSecureSDKActionModel
        // A null transferObject, or one of another Action type, fails this check, so the model
        // comes back with only what the base converter set.
        if (transferObject is InitializeDigitalSecureSDKAction) {
            // Every conversion below follows the same pattern. The nested transfer action is
            // passed to MoleculeModelFactory, and as? turns a null or non-ActionModel result into
            // null instead of throwing.
            model.onSuccessAction =
                MoleculeModelFactory.getMoleculeModel("action", null, transferObject.onSuccessAction) as? ActionModel
            model.onFailureAction =
                MoleculeModelFactory.getMoleculeModel("action", null, transferObject.onFailureAction) as? ActionModel
            model.onTermsAlreadyAccepted =
                MoleculeModelFactory.getMoleculeModel(
                    "action",
                    null,
                    transferObject.onTermsAlreadyAccepted
                ) as? ActionModel
            model.onTermsNotAccepted =
                MoleculeModelFactory.getMoleculeModel(
                    "action",
                    null,
                    transferObject.onTermsNotAccepted
                ) as? ActionModel
            // needsFskActivation and the two wifi fields are handled exactly like the callbacks
            // above, even though their names do not begin with "on".
            model.needsFskActivation =
                MoleculeModelFactory.getMoleculeModel(
                    "action",
                    null,
                    transferObject.needsFskActivation
                ) as? ActionModel
            model.wifiOnBoardCompletedAction =
                MoleculeModelFactory.getMoleculeModel(
                    "action",
                    null,
                    transferObject.wifiOnBoardCompletedAction
                ) as? ActionModel
            model.wifiOnBoardNotCompleteAction =
                MoleculeModelFactory.getMoleculeModel(
                    "action",
                    null,
                    transferObject.wifiOnBoardNotCompleteAction
                ) as? ActionModel
            model.homepageAction =
                MoleculeModelFactory.getMoleculeModel(
                    "action",
                    null,
                    transferObject.homepageAction
                ) as? ActionModel
            model.onNeedsL2Auth =
                MoleculeModelFactory.getMoleculeModel(
                    "action",
                    null,
                    transferObject.onNeedsL2Auth
                ) as? ActionModel
            model.onNeedMdnFromUser =
                MoleculeModelFactory.getMoleculeModel(
                    "action",
                    null,
                    transferObject.onNeedMdnFromUser
                ) as? ActionModel
            model.onNeedsPermissions =
                MoleculeModelFactory.getMoleculeModel(
                    "action",
                    null,
                    transferObject.onNeedsPermissions
                ) as? ActionModel
            model.onAccessibilityPermission =
                MoleculeModelFactory.getMoleculeModel(
                    "action",
                    null,
                    transferObject.onAccessibilityPermission
                ) as? ActionModel
            model.onNeedsSelfAssessmentQuestion =
                MoleculeModelFactory.getMoleculeModel(
                    "action",
                    null,
                    transferObject.onNeedsSelfAssessmentQuestion
                ) as? ActionModel
            model.onCatalogPageDisplayNeeded =
                MoleculeModelFactory.getMoleculeModel(
                    "action",
                    null,
                    transferObject.onCatalogPageDisplayNeeded
                ) as? ActionModel
            // openSelfAssessmentCoverPage and openNumberVerifyPage are likewise stored as
            // converted action models, not as flags.
            model.openSelfAssessmentCoverPage =
                MoleculeModelFactory.getMoleculeModel(
                    "action",
                    null,
                    transferObject.openSelfAssessmentCoverPage
                ) as? ActionModel
            model.openNumberVerifyPage =
                MoleculeModelFactory.getMoleculeModel(
                    "action",
                    null,
                    transferObject.openNumberVerifyPage
                ) as? ActionModel
            // onLongTermSignInAction is converted the same way as in
            // L2AuthenticationActionConverter.
            model.onLongTermSignInAction =
                MoleculeModelFactory.getMoleculeModel(
                    "action",
                    null,
                    transferObject.onLongTermSignInAction
                ) as? ActionModel
        }
        return model
    }
}
