/*
 * Koin definition that creates ChromeState from PedestalState, AccountProvider and
 * PreferenceStore, all resolved from the scope.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnDestroyDefinition : Function2<Scope, ParametersHolder, com.telteno.ucf.chrome.core.ChromeState>  {
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): com.telteno.ucf.chrome.core.ChromeState {
    val pedestalState = scope.get<com.telteno.ucf.pedestal.interfaces.PedestalState>()
    val accountProvider = scope.get<com.telteno.ucf.domain.app.AccountProvider>()
    val preferenceStore = scope.get<com.telteno.ucf.domain.common.PreferenceStore>()
    // The constructor takes accountProvider first and pedestalState second, the reverse of the
    // fetch order. Five other definitions in this document pass a ChromeState into what they
    // build.
    return com.telteno.ucf.chrome.core.ChromeState(accountProvider,
      pedestalState,
      preferenceStore)
  }
}
