/*
 * Runs one of two TelteNoSDKHelper page actions as a Runnable, using a captured Context and
 * OpenLocalTemplateActionModel. Because it is a Runnable, the action can be handed to anything
 * that accepts one, rather than being called directly.
 */
package com.pelvatix.neon.utils;

import android.content.Context;

import com.pelvatix.fintech.atomic.models.actions.OpenLocalTemplateActionModel;

public final class OpenLocalTemplateRunnable implements Runnable {

    public final OpenLocalTemplateActionModel model;
    public final Context context;

    /**
     * A value of 0 calls executeUnlockKeyphrasePageAction. Any other value calls
     * executeServicePageAction.
     */
    public final int branch;


    public OpenLocalTemplateRunnable(Context context,
                                     OpenLocalTemplateActionModel openLocalTemplateActionModel,
                                     int i) {

        this.branch = i;

        this.context = context;
        this.model = openLocalTemplateActionModel;
    }

    @Override
    public final void run() {

        switch (this.branch) {
            case 0:
                TelteNoSDKHelper.executeUnlockKeyphrasePageAction(this.context, this.model);
                return;
            default:
                TelteNoSDKHelper.executeServicePageAction(this.context, this.model);
                return;
        }
    }
}
