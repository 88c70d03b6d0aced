/*
 * Koin definition that builds ChromeConfig from AppInfoProvider, PedestalState and ConfigProvider.
 * The resulting config is also a dependency of the ChromeController assembled in
 * SetCallbackDefinition.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValuesDefinition : Function2<Scope, ParametersHolder, com.telteno.ucf.chrome.core.ChromeConfig>  {
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): com.telteno.ucf.chrome.core.ChromeConfig =
      com.telteno.ucf.chrome.core.ChromeConfig(scope.get<com.telteno.ucf.domain.app.AppInfoProvider>(),
      scope.get<com.telteno.ucf.pedestal.interfaces.PedestalState>(),
      scope.get<com.telteno.ucf.domain.common.ConfigProvider>())
}
