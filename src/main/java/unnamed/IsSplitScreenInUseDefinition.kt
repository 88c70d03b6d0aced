/*
 * Koin definition that returns a ChromeTracker built from SettingsRepository, PedestalState and
 * ChromeState, all taken from the scope. The ParametersHolder argument is unused, so injection
 * parameters cannot change what is built.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsSplitScreenInUseDefinition : Function2<Scope, ParametersHolder, com.telteno.ucf.chrome.core.ChromeTracker>  {
  override operator fun invoke(scope: Scope, parameters: ParametersHolder):
      com.telteno.ucf.chrome.core.ChromeTracker =
      com.telteno.ucf.chrome.core.ChromeTracker(scope.get<com.telteno.ucf.domain.usecase.SettingsRepository>(),
      scope.get<com.telteno.ucf.pedestal.interfaces.PedestalState>(),
      scope.get<com.telteno.ucf.chrome.core.ChromeState>())
}
