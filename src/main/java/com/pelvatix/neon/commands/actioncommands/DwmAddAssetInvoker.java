/*
 * Bundles the DwmAddAsset command with its action model, context, local data store, a string value
 * and the activity, and exposes them as a Kotlin one-argument function that receives a
 * DarkWebMonitoringCompletion. Invoke casts that argument and forwards it, together with all six
 * captured values, to one of eight completion handlers on DwmAddAsset$execute$1. The handler is
 * chosen by the int set at construction, and its result is returned as an Object. The same
 * captured values go in the same order to every handler; only the method differs.
 */
package com.pelvatix.neon.commands.actioncommands;

import android.content.Context;

import com.pelvatix.fintech.atomic.datastore.LocalDataStore;
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity;
import com.pelvatix.neon.models.actions.DWMAddAssetActionModel;
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion;

import kotlin.jvm.functions.Function1;

public final class DwmAddAssetInvoker implements Function1 {
    public final DwmAddAsset asset;
    public final String value;
    public final Context context;
    public final DWMAddAssetActionModel model;
    public final AtomicMainActivity activity;
    public final LocalDataStore store;
    // selects which completion handler runs
    public final int kind;

    /**
     * This constructor fixes kind at 6, so invoke always routes to onSaveAssetCompleted.
     */
    public DwmAddAssetInvoker(DwmAddAsset asset, DWMAddAssetActionModel model, Context context, LocalDataStore store, String value, AtomicMainActivity activity) {
        this.kind = 6;
        this.asset = asset;
        this.model = model;
        this.context = context;
        this.store = store;
        this.value = value;
        this.activity = activity;
    }

    /**
     * The parameters come in a different order from the six-argument constructor, with model and
     * activity first and kind last. Each is stored in its matching field, so both constructors
     * yield the same state for the same values.
     */
    public DwmAddAssetInvoker(DWMAddAssetActionModel dWMAddAssetActionModel, AtomicMainActivity atomicMainActivity, LocalDataStore localDataStore, DwmAddAsset dwmAddAsset, String str, Context context, int i) {
        this.kind = i;
        this.model = dWMAddAssetActionModel;
        this.activity = atomicMainActivity;
        this.store = localDataStore;
        this.asset = dwmAddAsset;
        this.value = str;
        this.context = context;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0: {
                // Every branch casts p1 to DarkWebMonitoringCompletion, so any other non-null
                // argument type throws ClassCastException whatever the kind.
                DarkWebMonitoringCompletion completion = (DarkWebMonitoringCompletion) p1;
                return DwmAddAsset$execute$1.onAddAssetCompleted(this.asset, this.model, this.context, this.store, this.value, this.activity, completion);
            }
            case 1: {
                DarkWebMonitoringCompletion completion = (DarkWebMonitoringCompletion) p1;
                return DwmAddAsset$execute$1.onUpdateAssetCompleted(this.asset, this.model, this.context, this.store, this.value, this.activity, completion);
            }
            case 2: {
                DarkWebMonitoringCompletion completion = (DarkWebMonitoringCompletion) p1;
                return DwmAddAsset$execute$1.onVerifyAssetCompleted(this.asset, this.model, this.context, this.store, this.value, this.activity, completion);
            }
            case 3: {
                DarkWebMonitoringCompletion completion = (DarkWebMonitoringCompletion) p1;
                return DwmAddAsset$execute$1.onRemoveAssetCompleted(this.asset, this.model, this.context, this.store, this.value, this.activity, completion);
            }
            case 4: {
                DarkWebMonitoringCompletion completion = (DarkWebMonitoringCompletion) p1;
                return DwmAddAsset$execute$1.onFetchAssetsCompleted(this.asset, this.model, this.context, this.store, this.value, this.activity, completion);
            }
            case 5: {
                DarkWebMonitoringCompletion completion = (DarkWebMonitoringCompletion) p1;
                return DwmAddAsset$execute$1.onValidateAssetCompleted(this.asset, this.model, this.context, this.store, this.value, this.activity, completion);
            }
            case 6: {
                DarkWebMonitoringCompletion completion = (DarkWebMonitoringCompletion) p1;
                return DwmAddAsset$execute$1.onSaveAssetCompleted(this.asset, this.model, this.context, this.store, this.value, this.activity, completion);
            }
            // Kind 7 and any value outside 0 to 6 run onRefreshAssetsCompleted; for example, kind
            // 9 refreshes rather than failing.
            default: {
                DarkWebMonitoringCompletion completion = (DarkWebMonitoringCompletion) p1;
                return DwmAddAsset$execute$1.onRefreshAssetsCompleted(this.asset, this.model, this.context, this.store, this.value, this.activity, completion);
            }
        }
    }
}
