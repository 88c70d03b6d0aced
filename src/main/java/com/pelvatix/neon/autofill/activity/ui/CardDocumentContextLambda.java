/*
 * Works as a label factory for one web account. invoke casts its argument to Context and,
 * depending on kind, asks CardDocumentKt for the username label or the title label.
 */
package com.pelvatix.neon.autofill.activity.ui;

import android.content.Context;

import com.telteno.sdk.fssdk.VaultDocument;

import kotlin.jvm.functions.Function1;

/** Creates a label for a web account, selected by {@code kind}. */
public final class CardDocumentContextLambda implements Function1 {
    public final int kind;
    public final Context context;
    public final VaultDocument.WebAccount account;

    public CardDocumentContextLambda(Context context, VaultDocument.WebAccount account, int kind) {
        this.kind = kind;
        this.context = context;
        this.account = account;
    }

    @Override
    public final Object invoke(Object object) {
        int kind = this.kind;
        Context context = (Context)object;
        // Kind 0 falls through the empty case to createUsernameLabel, and any non-zero kind
        // returns the title label from default. Both calls get the captured context as well as the
        // invoking one.
        switch (kind) {
            default: {
                return CardDocumentKt.createTitleLabel(this.context, this.account, context);
            }
            case 0: 
        }
        return CardDocumentKt.createUsernameLabel(this.context, this.account, context);
    }
}
