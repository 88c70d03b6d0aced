/*
 * Defers one of six action handlers as a Runnable, so the call can be posted and run later with
 * the activity and command captured now. run switches on activityCase and casts both stored
 * objects to the types the selected static method takes. The two-argument constructor fixes
 * activityCase at 2 for an ActionWrapper and an AtomicMainActivity. The three-argument one accepts
 * any case, with the command typed as a Parcelable.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands;

import android.content.Context;
import android.os.Parcelable;

import com.pelvatix.fintech.atomic.models.actions.FTUpdatePagesActionModel;
import com.pelvatix.fintech.atomic.models.actions.OpenShareSheetActionModel;
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel;
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity;
import com.pelvatix.fintech.atomic.ui.fragments.AtomicBaseFragment;
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel;

public final class ActionCommandRunnable implements Runnable {
    /**
     * Declared as Object because case 4 treats it as a Context and the default branch treats it as
     * an AtomicBaseFragment rather than an activity.
     */
    public final Object activity;
    public final int activityCase;
    public final Object command;

    /**
     * Always selects case 2, which is the branch that expects exactly this ActionWrapper and
     * activity pair.
     */
    public ActionCommandRunnable(ActionWrapper actionWrapper, AtomicMainActivity atomicMainActivity) {
        this.activityCase = 2;
        this.command = actionWrapper;
        this.activity = atomicMainActivity;
    }

    @Override
    public final void run() {
        // Nothing checks that the stored objects fit the case, so a mismatch surfaces only when
        // run executes, as a ClassCastException.
        switch (this.activityCase) {
            case 0:
                FTOneTimeKeyActionCommand$execute$1.b((AtomicMainActivity) this.activity, (ActionModel) this.command);
                return;
            case 1:
                FTUpdatePagesActionCommand$execute$1.a((AtomicMainActivity) this.activity, (FTUpdatePagesActionModel) this.command);
                return;
            // This is the only case that passes the command before the activity.
            case 2:
                OpenLocalTemplateActionCommand$execute$1.b((ActionWrapper) this.command, (AtomicMainActivity) this.activity);
                return;
            case 3:
                Object obj = this.activity;
                OpenShareSheetActionModel shareModel = (OpenShareSheetActionModel) this.command;
                ShareActionCommand$execute$1.a((AtomicMainActivity) obj, shareModel);
                return;
            case 4:
                Object obj2 = this.activity;
                ActionModel actionModel = (ActionModel) this.command;
                DismissDialogOrBottomSheetActionCommand.a((Context) obj2, actionModel);
                return;
            // Taken by any activityCase other than 0 to 4.
            default:
                Object obj3 = this.activity;
                AtomicBaseResponseModel atomicBaseResponseModel = (AtomicBaseResponseModel) this.command;
                FTUpdatePagesActionCommand.a((AtomicBaseFragment) obj3, atomicBaseResponseModel);
                return;
        }
    }

    public ActionCommandRunnable(Object obj, Parcelable parcelable, int activityCase) {
        this.activityCase = activityCase;
        this.activity = obj;
        this.command = parcelable;
    }
}
