/*
 * Adapts one of two profile API completions in the primary-email update into a Function1 that
 * returns Unit. Both handlers get the same four captured values. Which handler receives them
 * depends only on which constructor was used.
 */
package com.pelvatix.neon.commands.actioncommands;

import android.content.Context;

import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity;
import com.pelvatix.neon.models.actions.NeonActionModel;
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion;

import kotlin.jvm.functions.Function1;

/** Handles an API completion while updating the primary email. */
public final class UpdatePrimaryEmailApiLambda implements Function1 {
    public final int kind;
    public final UpdatePrimaryEmailCommand command;
    public final Context context;
    public final AtomicMainActivity activity;
    public final NeonActionModel model;

    /**
     * The two constructors take the same parameter types in a different order. Passing the context
     * before the activity selects kind 0, and passing the activity before the context selects kind
     * 1.
     */
    public UpdatePrimaryEmailApiLambda(UpdatePrimaryEmailCommand command, Context context, AtomicMainActivity activity, NeonActionModel model) {
        this.kind = 0;
        this.command = command;
        this.context = context;
        this.activity = activity;
        this.model = model;
    }

    public UpdatePrimaryEmailApiLambda(UpdatePrimaryEmailCommand command, AtomicMainActivity activity, Context context, NeonActionModel model) {
        this.kind = 1;
        this.command = command;
        this.activity = activity;
        this.context = context;
        this.model = model;
    }

    @Override
    public final Object invoke(Object object) {
        // Only kind 1 calls onUserProfileResult, and kind 0 leaves the switch for
        // onUpdateProfileResult. Both calls use the command as receiver and as first argument,
        // then pass context, activity, model and the completion.
        switch (this.kind) {
            case 1: {
                ApiCompletion apiCompletion = (ApiCompletion)object;
                AtomicMainActivity atomicMainActivity = this.activity;
                Context context = this.context;
                this.command.onUserProfileResult(this.command, context, atomicMainActivity, this.model, apiCompletion);
                return kotlin.Unit.INSTANCE;
            }
        }
        NeonActionModel neonActionModel = this.model;
        ApiCompletion apiCompletion = (ApiCompletion)object;
        Context context = this.context;
        AtomicMainActivity atomicMainActivity = this.activity;
        this.command.onUpdateProfileResult(this.command, context, atomicMainActivity, neonActionModel, apiCompletion);
        return kotlin.Unit.INSTANCE;
    }
}
