package com.pelvatix.neon.commands.actioncommands;

import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity;
import com.pelvatix.neon.models.actions.DWMAddAssetActionModel;
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion;

/**
 * Runs the result display for one of nine asset flows, each getting the same activity, asset,
 * model and completion.
 */
public final class DwmAddAssetCompletionRunnable implements Runnable {
    public final DarkWebMonitoringCompletion completion;
    public final AtomicMainActivity activity;
    public final DWMAddAssetActionModel model;
    public final DwmAddAsset asset;
    // selects which result callback runs
    public final int kind;

    /**
     * Always kind 2. The parameters come in the same order as the five-argument constructor, minus
     * kind.
     */
    public DwmAddAssetCompletionRunnable(AtomicMainActivity activity, DwmAddAsset asset, DWMAddAssetActionModel model, DarkWebMonitoringCompletion completion) {
        this.kind = 2;
        this.activity = activity;
        this.completion = completion;
        this.model = model;
        this.asset = asset;
    }

    public DwmAddAssetCompletionRunnable(AtomicMainActivity atomicMainActivity, DwmAddAsset dwmAddAsset, DWMAddAssetActionModel dWMAddAssetActionModel, DarkWebMonitoringCompletion darkWebMonitoringCompletion, int i) {
        this.kind = i;
        this.activity = atomicMainActivity;
        this.asset = dwmAddAsset;
        this.model = dWMAddAssetActionModel;
        this.completion = darkWebMonitoringCompletion;
    }

    @Override
    public final void run() {
        AtomicMainActivity atomicMainActivity = this.activity;
        DwmAddAsset dwmAddAsset = this.asset;
        DarkWebMonitoringCompletion darkWebMonitoringCompletion = this.completion;
        DWMAddAssetActionModel dWMAddAssetActionModel = this.model;
        // Kind and handler numbering are offset: kind 0 runs handler 10, kinds 1 to 7 run handlers
        // 2 to 8, and any other kind runs handler 9.
        switch (this.kind) {
            case 0:
                DwmAddAsset$execute$1$10$2.showResult(atomicMainActivity, dwmAddAsset, dWMAddAssetActionModel, darkWebMonitoringCompletion);
                return;
            case 1:
                DwmAddAsset$execute$1$2$2.showResult(atomicMainActivity, dwmAddAsset, dWMAddAssetActionModel, darkWebMonitoringCompletion);
                return;
            case 2:
                DwmAddAsset$execute$1$3$2.showResult(atomicMainActivity, dwmAddAsset, dWMAddAssetActionModel, darkWebMonitoringCompletion);
                return;
            case 3:
                DwmAddAsset$execute$1$4$2.showResult(atomicMainActivity, dwmAddAsset, dWMAddAssetActionModel, darkWebMonitoringCompletion);
                return;
            case 4:
                DwmAddAsset$execute$1$5$2.showResult(atomicMainActivity, dwmAddAsset, dWMAddAssetActionModel, darkWebMonitoringCompletion);
                return;
            case 5:
                DwmAddAsset$execute$1$6$2.showResult(atomicMainActivity, dwmAddAsset, dWMAddAssetActionModel, darkWebMonitoringCompletion);
                return;
            case 6:
                DwmAddAsset$execute$1$7$2.showResult(atomicMainActivity, dwmAddAsset, dWMAddAssetActionModel, darkWebMonitoringCompletion);
                return;
            case 7:
                DwmAddAsset$execute$1$8$2.showResult(atomicMainActivity, dwmAddAsset, dWMAddAssetActionModel, darkWebMonitoringCompletion);
                return;
            default:
                DwmAddAsset$execute$1$9$2.showResult(atomicMainActivity, dwmAddAsset, dWMAddAssetActionModel, darkWebMonitoringCompletion);
                return;
        }
    }
}
