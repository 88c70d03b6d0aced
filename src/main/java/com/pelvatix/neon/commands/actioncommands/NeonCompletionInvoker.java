/*
 * Provides a Kotlin one-argument function for two unrelated completions: syncing dark web
 * monitoring assets and marking an item unread. Each constructor fixes its kind and fills the
 * generic slots in its own layout. invoke then casts p1 and the slots back to what the matching
 * handler takes and returns that handler's result.
 */
package com.pelvatix.neon.commands.actioncommands;

import android.content.Context;

import com.pelvatix.fintech.atomic.commands.actioncommands.Command;
import com.pelvatix.fintech.atomic.datastore.LocalDataStore;
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity;
import com.pelvatix.neon.models.actions.DWMAddAssetActionModel;
import com.pelvatix.neon.models.actions.NeonActionModel;
import com.pelvatix.neon.ui.activities.NeonMainActivity;
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion;
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion;

import kotlin.jvm.functions.Function1;

public final class NeonCompletionInvoker implements Function1 {
    public final Object firstArg;
    public final Command command;
    public final Object thirdArg;
    public final Context context;
    public final Object secondArg;
    // selects which completion handler runs
    public final int kind;

    /**
     * Kind 0 stores the model, activity and store in the three slots and the DwmAddAsset in the
     * command field. That assignment compiles only because DwmAddAsset is assignable to Command.
     */
    public NeonCompletionInvoker(DWMAddAssetActionModel model, AtomicMainActivity activity, LocalDataStore store,
            DwmAddAsset asset, Context context) {
        this.kind = 0;
        this.firstArg = model;
        this.secondArg = activity;
        this.thirdArg = store;
        this.command = asset;
        this.context = context;
    }

    /**
     * Kind 1 keeps the activity, the text and the model in the slots and the
     * MarkAsUnReadActionCommand in command. Its branch expects p1 to be an ApiCompletion.
     */
    public NeonCompletionInvoker(NeonMainActivity activity, String text, Context context, NeonActionModel model,
            MarkAsUnReadActionCommand command) {
        this.kind = 1;
        this.firstArg = activity;
        this.secondArg = text;
        this.context = context;
        this.thirdArg = model;
        this.command = command;
    }

    @Override
    public final Object invoke(Object p1) {
        int i = this.kind;
        Context context = this.context;
        Object thirdArg = this.thirdArg;
        Command command = this.command;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        switch (i) {
            case 0: {
                DarkWebMonitoringCompletion completion = (DarkWebMonitoringCompletion) p1;
                return DwmAddAsset$execute$1.onSyncAssetsCompleted((DWMAddAssetActionModel) firstArg, (AtomicMainActivity) secondArg, (LocalDataStore) thirdArg, (DwmAddAsset) command, context, completion);
            }
            // Only kind 1 reaches here, since kind is final and the two constructors set it only
            // to 0 or 1.
            default: {
                ApiCompletion completion = (ApiCompletion) p1;
                return MarkAsUnReadActionCommand$execute$1.handleCompletion((NeonMainActivity) firstArg, (String) secondArg, context, (NeonActionModel) thirdArg, (MarkAsUnReadActionCommand) command, completion);
            }
        }
    }
}
