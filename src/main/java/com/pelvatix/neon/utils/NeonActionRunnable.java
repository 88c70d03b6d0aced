/*
 * Packs one of three actions that use the captured Context into a Runnable. The payload is an
 * ActionModel for branch 0 and for the default, and a UnifiedIdentitySecureResult for branch 1.
 */
package com.pelvatix.neon.utils;

import android.content.Context;

import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity;
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult;
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel;

public final class NeonActionRunnable implements Runnable {

    /**
     * Untyped so it can hold either kind of payload. Each case casts it.
     */
    public final Object payload;
    public final Context context;

    public final int branch;


    public NeonActionRunnable(Context context, Object obj, int i) {

        this.branch = i;

        this.context = context;
        this.payload = obj;
    }

    @Override
    public final void run() {

        switch (this.branch) {
            case 0:
                ActionExtensionKt.executeActionNow(this.context, (ActionModel) this.payload);
                return;
            case 1:
                TelteNoSDKHelper.showUnlockVaultErrorToast(this.context, (UnifiedIdentitySecureResult) this.payload);
                return;
            default:
                // Only this branch casts the context to AtomicBaseActivity, so instances built for
                // it must hold that activity, not a plain Context.
                NeonErrorResolutions.Companion.runResolutionAction((AtomicBaseActivity) this.context, (ActionModel) this.payload);
                return;
        }
    }
}
