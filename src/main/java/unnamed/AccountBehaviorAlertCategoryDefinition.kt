/*
 * Koin definition that builds an AccountBehaviorAlertCategory from three dependencies taken from
 * the scope: FeatureState, PedestalState and ChromeState. Any parameters passed at injection time
 * are ignored, and the call fails if the scope has no binding for one of them.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountBehaviorAlertCategoryDefinition : Function2<Scope, ParametersHolder, com.telteno.ucf.chrome.core.AccountBehaviorAlertCategory>  {
  override operator fun invoke(scope: Scope, parameters: ParametersHolder):
      com.telteno.ucf.chrome.core.AccountBehaviorAlertCategory =
      com.telteno.ucf.chrome.core.AccountBehaviorAlertCategory(scope.get<com.telteno.ucf.domain.usecase.FeatureState>(),
      scope.get<com.telteno.ucf.pedestal.interfaces.PedestalState>(),
      scope.get<com.telteno.ucf.chrome.core.ChromeState>())
}
