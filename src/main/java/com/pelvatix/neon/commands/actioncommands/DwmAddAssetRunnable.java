/*
 * Lets one of seven result-display callbacks on DwmAddAsset$execute$1 run later as a Runnable.
 * Each callback receives the same activity, action model, DwmAddAsset command and string value
 * captured at construction.
 */
package com.pelvatix.neon.commands.actioncommands;

import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity;
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel;

public final class DwmAddAssetRunnable implements Runnable {
    public final AtomicMainActivity activity;
    public final ActionModel model;
    public final String value;
    public final DwmAddAsset asset;
    // selects which result callback runs
    public final int kind;

    /**
     * This is the only constructor, so the caller always supplies kind explicitly, and nothing
     * validates it.
     */
    public DwmAddAssetRunnable(AtomicMainActivity atomicMainActivity, ActionModel actionModel, DwmAddAsset dwmAddAsset, String str, int i) {
        this.kind = i;
        this.activity = atomicMainActivity;
        this.model = actionModel;
        this.asset = dwmAddAsset;
        this.value = str;
    }

    @Override
    public final void run() {
        // Each branch returns right after its call, so exactly one callback runs each time run is
        // called.
        switch (this.kind) {
            case 0:
                DwmAddAsset$execute$1.showAddAssetResult(this.activity, this.model, this.asset, this.value);
                return;
            case 1:
                DwmAddAsset$execute$1.showUpdateAssetResult(this.activity, this.model, this.asset, this.value);
                return;
            case 2:
                DwmAddAsset$execute$1.showVerifyAssetResult(this.activity, this.model, this.asset, this.value);
                return;
            case 3:
                DwmAddAsset$execute$1.showRemoveAssetResult(this.activity, this.model, this.asset, this.value);
                return;
            case 4:
                DwmAddAsset$execute$1.showFetchAssetsResult(this.activity, this.model, this.asset, this.value);
                return;
            case 5:
                DwmAddAsset$execute$1.showValidateAssetResult(this.activity, this.model, this.asset, this.value);
                return;
            // Kind 6 and any value outside 0 to 5 show the save-asset result, so a kind of 7 also
            // lands here.
            default:
                DwmAddAsset$execute$1.showSaveAssetResult(this.activity, this.model, this.asset, this.value);
                return;
        }
    }
}
