/*
 * Assembles a PasswordChangeUseCase for Koin by mixing scope lookups for the application and three
 * listeners with helpers built on the spot, and it fixes the dispatcher to Dispatchers.IO.
 */
package com.telteno.sdk.fssdk.internal.a

import com.telteno.storage.preferences.PreferencesDelegateFactory
import com.telteno.ucf.domain.service.PasswordChangeUseCase
import com.telteno.ucf.utils.AppInitializeHelper
import com.telteno.ucf.utils.SecurePreferences
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PasswordChangeDefinition : (Scope, ParametersHolder) -> PasswordChangeUseCase {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        PasswordChangeUseCase(
            application = scope.get(),
            appInitializeHelper = AppInitializeHelper(context = scope.get()),
            securePreferences = SecurePreferences(
                context = scope.get(),
                encryptedSharedPreferencesDelegate = PreferencesDelegateFactory.create(
                    context = scope.get()
                )
            ),
            serviceConnectionListener = scope.get(),
            homeActionListener = scope.get(),
            disableListener = scope.get(),
            ioDispatcher = Dispatchers.IO
        )
}
