/*
 * Lets one class stand in for three view binders over the same web account. The integer fixed at
 * construction picks which CardDocumentKt binder receives the view passed to invoke, and that
 * binder's result is returned.
 */
package com.pelvatix.neon.autofill.activity.ui;

import com.telteno.sdk.fssdk.VaultDocument;
import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgView;
import com.cybemex.vds.ui.label.LabelView;

import kotlin.jvm.functions.Function1;

/** Binds a web account to a card view, selected by {@code kind}. */
public final class CardDocumentBadgeLambda implements Function1 {
    public final int kind;
    public final VaultDocument.WebAccount account;

    public CardDocumentBadgeLambda(int kind, VaultDocument.WebAccount account) {
        this.kind = kind;
        this.account = account;
    }

    @Override
    public final Object invoke(Object object) {
        int kind = this.kind;
        VaultDocument.WebAccount webAccount = this.account;
        // Kind 1 binds the title and kind 0 binds the badge. Any other value, for example 2, falls
        // out of the switch and binds the username. Each branch needs the argument to be its view
        // type, or the cast throws.
        switch (kind) {
            case 1: {
                LabelView labelView = (LabelView)object;
                return CardDocumentKt.bindTitle(webAccount, labelView);
            }
            case 0: {
                FTBadgeImageWithRoundBgView fTBadgeImageWithRoundBgView = (FTBadgeImageWithRoundBgView)object;
                return CardDocumentKt.bindBadge(webAccount, fTBadgeImageWithRoundBgView);
            }
            default: 
        }
        LabelView labelView = (LabelView)object;
        return CardDocumentKt.bindUsername(webAccount, labelView);
    }
}
