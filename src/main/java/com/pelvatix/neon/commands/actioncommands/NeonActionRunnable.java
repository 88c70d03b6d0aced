/*
 * Runs, as a Runnable, one of eight follow-up steps of the neon action commands, each needing the
 * main activity, a command, a context and two loosely typed slots. The payload slot carries the
 * value for each kind: an IDRestorationCompletion, a message String, a
 * UnifiedIdentitySecureResult, a SelfAssessmentFragment or a quiz String. The action slot carries
 * either an action model or an ActionWrapper. Typed constructors fix the kind for cases 1, 2 and
 * 5, while two constructors taking an int cover the remaining completion and knowledge-hub kinds.
 * run casts both slots back to what the chosen handler takes.
 */
package com.pelvatix.neon.commands.actioncommands;

import android.content.Context;

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper;
import com.pelvatix.fintech.atomic.commands.actioncommands.Command;
import com.pelvatix.neon.models.actions.CallSpecialistValidationActionModel;
import com.pelvatix.neon.models.actions.IdSecureActionModel;
import com.pelvatix.neon.models.actions.IdentityRestorationEnrollEmailActionModel;
import com.pelvatix.neon.models.actions.IdentityRestorationSendOTPActionModel;
import com.pelvatix.neon.models.actions.NeonActionModel;
import com.pelvatix.neon.ui.activities.NeonMainActivity;
import com.pelvatix.neon.ui.selfassessment.SelfAssessmentFragment;
import com.pelvatix.uafdgs.completion.IDRestorationCompletion;
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult;

public final class NeonActionRunnable implements Runnable {
    public final Command command;
    public final Context context;
    public final Object payload;
    public final Object action;
    public final NeonMainActivity activity;
    // selects which command callback runs
    public final int kind;

    /**
     * Fixes kind at 2, putting the secure result in payload and the IdSecureActionModel in action,
     * as the delete social-media-alert branch casts them.
     */
    public NeonActionRunnable(NeonMainActivity activity, IdSecureActionModel model, Context context,
            DeleteSocialMediaMonitoringAlertActionCommand command, UnifiedIdentitySecureResult result) {
        this.kind = 2;
        this.payload = result;
        this.command = command;
        this.context = context;
        this.activity = activity;
        this.action = model;
    }

    /**
     * Only kinds 0, 3 and 4 cast payload to IDRestorationCompletion, so the kind passed here must
     * be one of those. For a non-null completion, any other kind makes run throw
     * ClassCastException on the payload cast.
     */
    public NeonActionRunnable(NeonMainActivity neonMainActivity, IDRestorationCompletion completion, Command command,
            NeonActionModel model, Context context, int i) {
        this.kind = i;
        this.activity = neonMainActivity;
        this.payload = completion;
        this.command = command;
        this.action = model;
        this.context = context;
    }

    /**
     * Fixes kind at 1, storing the message text as payload for the validation-message branch.
     */
    public NeonActionRunnable(NeonMainActivity activity, String text, CallSpecialistValidationActionModel model,
            CallSpecialistValidationActionCommand command, Context context) {
        this.kind = 1;
        this.activity = activity;
        this.payload = text;
        this.action = model;
        this.command = command;
        this.context = context;
    }

    /**
     * Fixes kind at 5, with the fragment in payload and the ActionWrapper in action for
     * launchSelfAssessment.
     */
    public NeonActionRunnable(SelfAssessmentFragment fragment, NeonMainActivity activity,
            LaunchSelfAssessmentActionCommand command, Context context, ActionWrapper wrapper) {
        this.kind = 5;
        this.payload = fragment;
        this.activity = activity;
        this.command = command;
        this.context = context;
        this.action = wrapper;
    }

    /**
     * Serves kinds 6 and 7, which read payload as the quiz String and action as an ActionWrapper.
     * Kind 6 opens one quiz, while 7 and any other unmatched value open a quiz collection.
     */
    public NeonActionRunnable(String text, NeonMainActivity neonMainActivity, Command command, ActionWrapper wrapper,
            Context context, int i) {
        this.kind = i;
        this.payload = text;
        this.activity = neonMainActivity;
        this.command = command;
        this.action = wrapper;
        this.context = context;
    }

    @Override
    public final void run() {
        // Fields are copied into locals once, so every branch sees the same values. Casts happen
        // per branch, so a type mismatch surfaces only when run executes.
        int i = this.kind;
        Context context = this.context;
        Object action = this.action;
        Command command = this.command;
        Object payload = this.payload;
        NeonMainActivity neonMainActivity = this.activity;
        switch (i) {
            case 0:
                CallSpecialistValidationActionCommand$execute$1.handleValidationCompletion(neonMainActivity, (IDRestorationCompletion) payload, (CallSpecialistValidationActionCommand) command, (CallSpecialistValidationActionModel) action, context);
                return;
            case 1:
                CallSpecialistValidationActionCommand$execute$1.handleValidationMessage(neonMainActivity, (String) payload, (CallSpecialistValidationActionModel) action, (CallSpecialistValidationActionCommand) command, context);
                return;
            case 2:
                DeleteSocialMediaMonitoringAlertActionCommand$execute$1.handleSecureResult(neonMainActivity, (IdSecureActionModel) action, context, (DeleteSocialMediaMonitoringAlertActionCommand) command, (UnifiedIdentitySecureResult) payload);
                return;
            case 3:
                IdentityRestorationEnrollEmailActionCommand$execute$1.handleEnrollCompletion(neonMainActivity, (IDRestorationCompletion) payload, (IdentityRestorationEnrollEmailActionCommand) command, (IdentityRestorationEnrollEmailActionModel) action, context);
                return;
            case 4:
                IdentityRestorationSendOTPActionCommand$execute$1.handleSendOtpCompletion(neonMainActivity, (IDRestorationCompletion) payload, (IdentityRestorationSendOTPActionCommand) command, (IdentityRestorationSendOTPActionModel) action, context);
                return;
            case 5:
                LaunchSelfAssessmentActionCommand.launchSelfAssessment((SelfAssessmentFragment) payload, neonMainActivity, (LaunchSelfAssessmentActionCommand) command, context, (ActionWrapper) action);
                return;
            case 6:
                OpenKnowledgeHubQuizActionCommand.openQuiz((String) payload, neonMainActivity, (OpenKnowledgeHubQuizActionCommand) command, (ActionWrapper) action, context);
                return;
            default:
                OpenKnowledgeHubQuizCollectionActionCommand.openQuizCollection((String) payload, neonMainActivity, (OpenKnowledgeHubQuizCollectionActionCommand) command, (ActionWrapper) action, context);
                return;
        }
    }
}
