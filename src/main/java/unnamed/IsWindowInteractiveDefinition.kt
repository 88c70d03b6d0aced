/*
 * Koin definition that assembles a ChromeMonitor from four dependencies resolved from the scope,
 * ignoring any injection parameters.
 */
package unnamed

import com.telteno.ucf.chrome.core.ChromeMonitor
import com.telteno.ucf.domain.usecase.FeatureState
import com.telteno.ucf.domain.usecase.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsWindowInteractiveDefinition : Function2<Scope, ParametersHolder, ChromeMonitor>  {
  /**
   * The locals are fetched in one order but passed to ChromeMonitor in its constructor order:
   * settings, feature state, pedestal state and then ChromeState.
   */
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): ChromeMonitor {
    val settingsRepository = scope.get<SettingsRepository>()
    val featureState = scope.get<FeatureState>()
    val state = scope.get<com.telteno.ucf.chrome.core.ChromeState>()
    val pedestalState = scope.get<com.telteno.ucf.pedestal.interfaces.PedestalState>()
    return ChromeMonitor(settingsRepository,
      featureState,
      pedestalState,
      state)
  }
}
