/*
 * Bridges an ApiCompletion callback to one of two notification handlers that share the same
 * captured inputs. The activity, text, context, action model and alert view model are stored once.
 * They are passed in that order, followed by the completion the API delivers, so both handlers get
 * the same arguments and differ only in which one runs.
 */
package com.pelvatix.neon.commands.actioncommands;

import android.content.Context;

import com.pelvatix.neon.models.actions.NeonActionModel;
import com.pelvatix.neon.ui.activities.NeonMainActivity;
import com.pelvatix.neon.ui.viewmodels.AlertViewModel;
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion;

import kotlin.jvm.functions.Function1;

/** Handles an API completion for deleting a notification or marking it as read. */
public final class DeleteNotificationApiLambda implements Function1 {
    public final int kind;
    public final NeonMainActivity activity;
    public final String text;
    public final Context context;
    public final NeonActionModel model;
    public final AlertViewModel viewModel;

    public DeleteNotificationApiLambda(NeonMainActivity neonMainActivity, String string, Context context, NeonActionModel neonActionModel, AlertViewModel alertViewModel, int kind) {
        this.kind = kind;
        this.activity = neonMainActivity;
        this.text = string;
        this.context = context;
        this.model = neonActionModel;
        this.viewModel = alertViewModel;
    }

    @Override
    public final Object invoke(Object object) {
        // Only kind 0 deletes the notification. Any other kind, including values outside the
        // expected pair, falls through to marking the notification completed.
        switch (this.kind) {
            case 0: {
                // In both branches the argument must be an ApiCompletion, or the cast throws
                // ClassCastException.
                ApiCompletion apiCompletion = (ApiCompletion)object;
                Context context = this.context;
                NeonActionModel neonActionModel = this.model;
                return DeleteNotificationActionCommand$deleteIndividualNotification$2.handleDeleteResult(this.activity, this.text, context, neonActionModel, this.viewModel, apiCompletion);
            }
        }
        AlertViewModel alertViewModel = this.viewModel;
        ApiCompletion apiCompletion = (ApiCompletion)object;
        Context context = this.context;
        NeonActionModel neonActionModel = this.model;
        return MarkAsReadActionCommand.markSpecificNotificationCompleted(this.activity, this.text, context, neonActionModel, alertViewModel, apiCompletion);
    }
}
