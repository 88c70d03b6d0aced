/*
 * Captures an activity, the DwmAddAsset command, its action model and a dark web monitoring
 * completion so that a Runnable can later hand all four to
 * DwmAddAssetFailureHandler.Companion.handleAddAssetFailure. A kind is stored, but every branch of
 * run, including default, makes that same call with the same arguments in the same order. So the
 * value picked at construction does not change what runs.
 */
package com.pelvatix.neon.commands.actioncommands;

import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity;
import com.pelvatix.neon.models.actions.DWMAddAssetActionModel;
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion;

/**
 * All five fields are final and set only in the constructors, so an instance cannot be pointed at
 * other values after creation.
 */
public final class DwmAddAssetCompletionRunnable implements Runnable {
    public final DarkWebMonitoringCompletion completion;
    public final AtomicMainActivity activity;
    public final DWMAddAssetActionModel model;
    public final DwmAddAsset asset;
    // selects which result callback runs
    public final int kind;

    /**
     * The four-argument constructor fixes kind at 2. The other constructor takes kind from its
     * caller, and neither checks its range.
     */
    public DwmAddAssetCompletionRunnable(AtomicMainActivity activity, DwmAddAsset asset, DWMAddAssetActionModel model, DarkWebMonitoringCompletion completion) {
        this.kind = 2;
        this.activity = activity;
        this.completion = completion;
        this.model = model;
        this.asset = asset;
    }

    /**
     * Arguments arrive in a different order than in the four-argument constructor, with the asset
     * before the model. Both constructors assign each argument to its matching field.
     */
    public DwmAddAssetCompletionRunnable(AtomicMainActivity atomicMainActivity, DwmAddAsset dwmAddAsset, DWMAddAssetActionModel dWMAddAssetActionModel, DarkWebMonitoringCompletion darkWebMonitoringCompletion, int i) {
        this.kind = i;
        this.activity = atomicMainActivity;
        this.asset = dwmAddAsset;
        this.model = dWMAddAssetActionModel;
        this.completion = darkWebMonitoringCompletion;
    }

    @Override
    public final void run() {
        // The fields are read into locals once, so each branch passes the same four values.
        AtomicMainActivity atomicMainActivity = this.activity;
        DwmAddAsset dwmAddAsset = this.asset;
        DarkWebMonitoringCompletion darkWebMonitoringCompletion = this.completion;
        DWMAddAssetActionModel dWMAddAssetActionModel = this.model;
        // Kind and handler numbering are offset: kind 0 runs handler 10, kinds 1 to 7 run handlers
        // 2 to 8, and any other kind runs handler 9. Every handler hides the spinner and runs the
        // failure check, as DwmAddAssetFailureHandler.handleAddAssetFailure does.
        switch (this.kind) {
            case 0:
                DwmAddAssetFailureHandler.Companion.handleAddAssetFailure(atomicMainActivity, dwmAddAsset, dWMAddAssetActionModel, darkWebMonitoringCompletion);
                return;
            case 1:
                DwmAddAssetFailureHandler.Companion.handleAddAssetFailure(atomicMainActivity, dwmAddAsset, dWMAddAssetActionModel, darkWebMonitoringCompletion);
                return;
            case 2:
                DwmAddAssetFailureHandler.Companion.handleAddAssetFailure(atomicMainActivity, dwmAddAsset, dWMAddAssetActionModel, darkWebMonitoringCompletion);
                return;
            case 3:
                DwmAddAssetFailureHandler.Companion.handleAddAssetFailure(atomicMainActivity, dwmAddAsset, dWMAddAssetActionModel, darkWebMonitoringCompletion);
                return;
            case 4:
                DwmAddAssetFailureHandler.Companion.handleAddAssetFailure(atomicMainActivity, dwmAddAsset, dWMAddAssetActionModel, darkWebMonitoringCompletion);
                return;
            case 5:
                DwmAddAssetFailureHandler.Companion.handleAddAssetFailure(atomicMainActivity, dwmAddAsset, dWMAddAssetActionModel, darkWebMonitoringCompletion);
                return;
            case 6:
                DwmAddAssetFailureHandler.Companion.handleAddAssetFailure(atomicMainActivity, dwmAddAsset, dWMAddAssetActionModel, darkWebMonitoringCompletion);
                return;
            case 7:
                DwmAddAssetFailureHandler.Companion.handleAddAssetFailure(atomicMainActivity, dwmAddAsset, dWMAddAssetActionModel, darkWebMonitoringCompletion);
                return;
            default:
                // Branches 0 through 7 and default are identical, so a new kind needs no new case
                // unless it should call a different handler.
                DwmAddAssetFailureHandler.Companion.handleAddAssetFailure(atomicMainActivity, dwmAddAsset, dWMAddAssetActionModel, darkWebMonitoringCompletion);
                return;
        }
    }
}
