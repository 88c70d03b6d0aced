/*
 * Chooses the VaultAutofillSdk implementation each time Koin resolves it. The FeatureConfig in the
 * scope is checked first, so the full SDK's dependencies are only resolved when the vault feature
 * is enabled.
 */
package com.telteno.sdk.fssdk.internal.injection

import com.telteno.sdk.fssdk.VaultAutofillSdk
import android.content.Context
import com.telteno.sdk.fssdk.internal.autofill.AutofillSdkImpl
import com.telteno.sdk.fssdk.internal.vault.VaultAutofillSdkStub
import com.telteno.ucf.pedestal.interfaces.Feature
import com.telteno.ucf.pedestal.interfaces.FeatureConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the VaultAutofillSdk that [SdkModuleDefinition] registers: the full SDK when the vault is included, else a stub.
 */
internal object VaultAutofillDefinition : (Scope, ParametersHolder) -> VaultAutofillSdk {
    /**
     * Koin calls this with the definition's scope. The parameters holder is not read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): VaultAutofillSdk =
        if (scope.get<FeatureConfig>().isEnabled(Feature.VAULT)) {
            // Each untyped get takes its type from the constructor parameter in the same position,
            // so every one of those twelve types needs a definition in the scope. Only the Context
            // is named explicitly.
            AutofillSdkImpl(
                scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
                scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
                scope.get<Context>(),
            )
        } else {
            // The stub takes no arguments, so building it asks the scope for nothing.
            VaultAutofillSdkStub()
        }
}
