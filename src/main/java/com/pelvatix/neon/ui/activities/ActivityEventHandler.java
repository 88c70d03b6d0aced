/*
 * One-argument callback that routes an event value to a static handler on the stored activity,
 * selected by $kind. Kinds 0 to 2 cast the activity to NeonMainActivity. They pass it, in turn, an
 * ActionWrapper push action, a CMS-initialized boolean or an Integer alert count. Every other kind
 * treats the value as a TemplateEvent for NeonAtomicActivity.onTemplateEvent.
 */
package com.pelvatix.neon.ui.activities;

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper;
import com.pelvatix.fintech.atomic.data.TemplateEvent;

import kotlin.jvm.functions.Function1;

public final class ActivityEventHandler implements Function1 {
    public final NeonAtomicActivity $activity;
    public final int $kind;

    public ActivityEventHandler(final NeonAtomicActivity $activity, final int n) {
        this.$kind = n;
        this.$activity = $activity;
    }

    @Override
    public final Object invoke(final Object p0) {
        switch (this.$kind) {
            default: {
                return NeonAtomicActivity.onTemplateEvent(this.$activity, (TemplateEvent)p0);
            }
            case 2: {
                return NeonMainActivity.onAlertCountChanged((NeonMainActivity)this.$activity, (Integer)p0);
            }
            case 1: {
                return NeonMainActivity.onCmsInitializedResult((NeonMainActivity)this.$activity, (boolean)p0);
            }
            case 0: {
                return NeonMainActivity.handleFcmPushAction((NeonMainActivity)this.$activity, (ActionWrapper)p0);
            }
        }
    }
}
