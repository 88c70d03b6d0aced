/*
 * Carries the state of one of eleven command handlers in four untyped slots. When the completion
 * arrives, it casts the slots back and hands them, together with the completion, to that handler.
 * The kind fixed at construction picks the handler, and with it the type each slot must hold. The
 * completion is an ApiCompletion for most kinds, a UnifiedIdentitySecureResult for kinds 2 and 6,
 * a Boolean for kind 9 and a GenericCompletion otherwise. Which slot holds which value differs by
 * kind, so the constructors and the invoke branches must stay in step.
 */
package com.pelvatix.neon.commands.actioncommands;

import android.content.Context;

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper;
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity;
import com.pelvatix.neon.models.actions.IdSecureActionModel;
import com.pelvatix.neon.models.actions.InitializeDigitalSecureSDKActionModel;
import com.pelvatix.neon.models.actions.NeonActionModel;
import com.pelvatix.neon.models.actions.SecurityScanActionModel;
import com.pelvatix.neon.models.actions.UnlinkSMMActionModel;
import com.pelvatix.neon.ui.activities.NeonMainActivity;
import com.pelvatix.uafdgs.completion.GenericCompletion;
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult;
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl;
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion;
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel;

import kotlin.jvm.functions.Function1;

/** Forwards a command's completion result to its handler, selected by {@code kind}. */
public final class NeonActionFunction implements Function1 {
    /**
     * Values 0 to 9 have their own branch. Kind 10, set by the security-scan constructor, and any
     * other value take the GenericCompletion path after the switch.
     */
    public final int kind;
    /**
     * The four slots first to fourth are untyped, and their meaning depends on kind. For example,
     * kind 3 keeps the Context in first and the activity in second, while kind 6 keeps an
     * AtomicMainActivity in first and the action model in second.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * General form: arguments go into the slots exactly as given, so the caller must arrange them
     * the way the branch for that kind reads them.
     */
    public NeonActionFunction(int kind, Object first, Object second, Object third, Object fourth) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Stores the context in fourth and the string in third, matching the default branch, which
     * passes command, model, context and string in that order.
     */
    public NeonActionFunction(SecurityScanActionCommand securityScanActionCommand, SecurityScanActionModel securityScanActionModel, Context context, String string) {
        this.kind = 10;
        this.first = securityScanActionCommand;
        this.second = securityScanActionModel;
        this.fourth = context;
        this.third = string;
    }

    /**
     * Puts the context in first and the activity in second. Case 3 reads them back and passes
     * activity, string, context and model.
     */
    public NeonActionFunction(NeonMainActivity neonMainActivity, String string, Context context, NeonActionModel neonActionModel) {
        this.kind = 3;
        this.second = neonMainActivity;
        this.third = string;
        this.first = context;
        this.fourth = neonActionModel;
    }

    /**
     * Keeps the model in fourth so that case 4 can pass command, model, activity and string in the
     * handler's order.
     */
    public NeonActionFunction(NumberVerifyActionCommand numberVerifyActionCommand, InitializeDigitalSecureSDKActionModel initializeDigitalSecureSDKActionModel, NeonMainActivity neonMainActivity, String string) {
        this.kind = 4;
        this.first = numberVerifyActionCommand;
        this.fourth = initializeDigitalSecureSDKActionModel;
        this.second = neonMainActivity;
        this.third = string;
    }

    /**
     * Places the activity in second and stores the remaining values and kind as given. The branch
     * chosen by kind decides how each slot is cast.
     */
    public NeonActionFunction(NeonMainActivity neonMainActivity, Object first, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.second = neonMainActivity;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object object) {
        // A slot holding the wrong type for its kind fails with ClassCastException only here, when
        // the completion arrives, not at construction.
        switch (this.kind) {
            case 6: {
                UnifiedIdentitySecureResult unifiedIdentitySecureResult = (UnifiedIdentitySecureResult)object;
                UnlinkSMMActionModel unlinkSMMActionModel = (UnlinkSMMActionModel)this.second;
                Context context = (Context)this.third;
                return UnlinkSMMActionCommand$execute$1.onRemoveAccountResult((AtomicMainActivity)this.first, unlinkSMMActionModel, context, (UnlinkSMMActionCommand)this.fourth, unifiedIdentitySecureResult);
            }
            case 7: {
                ApiCompletion apiCompletion = (ApiCompletion)object;
                AtomicMainActivity atomicMainActivity = (AtomicMainActivity)this.second;
                NeonActionModel neonActionModel = (NeonActionModel)this.third;
                return UpdateNotificationPriorityLevelActionCommand$execute$1.onSaveUserPreferencesResult((UpdateNotificationPriorityLevelActionCommand)this.first, atomicMainActivity, neonActionModel, (Context)this.fourth, apiCompletion);
            }
            case 8: {
                ApiCompletion apiCompletion = (ApiCompletion)object;
                NeonMainActivity neonMainActivity = (NeonMainActivity)this.second;
                ActionWrapper actionWrapper = (ActionWrapper)this.third;
                return UpdateProfileActionCommand$execute$1.handleUserProfileCompletion((UpdateProfileActionCommand)this.first, neonMainActivity, actionWrapper, (Context)this.fourth, apiCompletion);
            }
            case 9: {
                // Kind 9 receives a Boolean launch outcome, and unboxing it means a null argument
                // throws NullPointerException. In this branch first holds the Context and third
                // holds the command.
                boolean flag = ((Boolean)object).booleanValue();
                LaunchSelfAssessmentActionCommand launchSelfAssessmentActionCommand = (LaunchSelfAssessmentActionCommand)this.third;
                ActionWrapper actionWrapper = (ActionWrapper)this.fourth;
                return LaunchSelfAssessmentActionCommand.handleLaunchResult((NeonMainActivity)this.second, (Context)this.first, launchSelfAssessmentActionCommand, actionWrapper, flag);
            }
            case 0: {
                // Kind 0 reads two Strings, from third and fourth, and passes the third-slot value
                // before the fourth.
                String fourthValue = (String)this.fourth;
                ApiCompletion apiCompletion = (ApiCompletion)object;
                NeonMainActivity neonMainActivity = (NeonMainActivity)this.second;
                String thirdValue = (String)this.third;
                return ActionCallFilterSettingsSaveActionCommand$execute$1.handleSaveCompletion((IdSecureActionModel)this.first, neonMainActivity, thirdValue, fourthValue, apiCompletion);
            }
            case 2: {
                UnifiedIdentitySecureResult unifiedIdentitySecureResult = (UnifiedIdentitySecureResult)object;
                IdSecureActionModel idSecureActionModel = (IdSecureActionModel)this.first;
                Context context = (Context)this.third;
                return DeleteSocialMediaMonitoringAlertActionCommand$execute$1.handleDeleteResult((NeonMainActivity)this.second, idSecureActionModel, context, (DeleteSocialMediaMonitoringAlertActionCommand)this.fourth, unifiedIdentitySecureResult);
            }
            case 3: {
                ApiCompletion apiCompletion = (ApiCompletion)object;
                NeonMainActivity neonMainActivity = (NeonMainActivity)this.second;
                String string = (String)this.third;
                Context context = (Context)this.first;
                return MarkAsReadActionCommand$markSpecificNotificationAsRead$2$1.handleMarkResult(neonMainActivity, string, context, (NeonActionModel)this.fourth, apiCompletion);
            }
            case 1: {
                ApiCompletion apiCompletion = (ApiCompletion)object;
                // Kind 1 keeps a UnifiedInfraServicesImpl in second and the activity in third, the
                // reverse of most branches, which hold an activity in second.
                UnifiedInfraServicesImpl unifiedInfraServicesImpl = (UnifiedInfraServicesImpl)this.second;
                AtomicMainActivity atomicMainActivity = (AtomicMainActivity)this.third;
                return DWMSendOtpActionCommand$addEmailAssets$1$1$1.handleAddEmailAssetsResult((DWMSendOtpActionCommand)this.first, unifiedInfraServicesImpl, atomicMainActivity, (ActionModel)this.fourth, apiCompletion);
            }
            case 4: {
                ApiCompletion apiCompletion = (ApiCompletion)object;
                InitializeDigitalSecureSDKActionModel initializeDigitalSecureSDKActionModel = (InitializeDigitalSecureSDKActionModel)this.fourth;
                NeonMainActivity neonMainActivity = (NeonMainActivity)this.second;
                return NumberVerifyActionCommand$initiateNumberVerifyApi$1.onApiCompletion((NumberVerifyActionCommand)this.first, initializeDigitalSecureSDKActionModel, neonMainActivity, (String)this.third, apiCompletion);
            }
            case 5: {
                ApiCompletion apiCompletion = (ApiCompletion)object;
                UnknownCustomerActionCommand unknownCustomerActionCommand = (UnknownCustomerActionCommand)this.first;
                NeonActionModel neonActionModel = (NeonActionModel)this.third;
                return UnknownCustomerActionCommand$execute$1.handleUnknownCustomerResult((NeonMainActivity)this.second, unknownCustomerActionCommand, neonActionModel, (Context)this.fourth, apiCompletion);
            }
        }
        // Reached for kind 10 and every unlisted kind. The command in first is the handler's first
        // argument, followed by the model, the context and the string from third.
        GenericCompletion genericCompletion = (GenericCompletion)object;
        SecurityScanActionModel securityScanActionModel = (SecurityScanActionModel)this.second;
        Context context = (Context)this.fourth;
        return SecurityScanActionCommand.handleScanResult((SecurityScanActionCommand)this.first, securityScanActionModel, context, (String)this.third, genericCompletion);
    }
}
