/*
 * Routes a UnifiedIdentitySecureResult to one of two static handlers on IDSUnlockVaultViewModel,
 * passing along the view model and Context captured at construction. Branch 0 handles the result
 * of biometric registration. Any other branch handles a biometric unlock result.
 */
package com.pelvatix.neon.ui.viewmodels;

import android.content.Context;

import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult;

import kotlin.jvm.functions.Function1;

public final class IdsUnlockVaultResultHandler implements Function1 {

    public final Context context;
    public final IDSUnlockVaultViewModel viewModel;

    public final int branch;


    public IdsUnlockVaultResultHandler(IDSUnlockVaultViewModel iDSUnlockVaultViewModel,
                                       Context context, int i) {

        this.branch = i;

        this.viewModel = iDSUnlockVaultViewModel;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {

        switch (this.branch) {
            case 0:
                // The handlers are static, so the view model is passed to them explicitly as the
                // first argument.
                return IDSUnlockVaultViewModel.onRegisterBiometricsResult(this.viewModel,
                        this.context, (UnifiedIdentitySecureResult) obj);
            default:
                return IDSUnlockVaultViewModel.onUnlockBiometricResult(this.viewModel,
                        this.context, (UnifiedIdentitySecureResult) obj);
        }
    }

}
