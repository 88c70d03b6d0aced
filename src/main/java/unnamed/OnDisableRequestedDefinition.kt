/*
 * Koin definition that builds ChromeNotifier from the Android Context and a PlatformHelper, both
 * taken from the scope. Resolution fails if either type has no binding.
 */
package unnamed

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnDisableRequestedDefinition : Function2<Scope, ParametersHolder, com.telteno.ucf.chrome.core.ChromeNotifier>  {
  override operator fun invoke(scope: Scope, parameters: ParametersHolder):
      com.telteno.ucf.chrome.core.ChromeNotifier =
      com.telteno.ucf.chrome.core.ChromeNotifier(scope.get<Context>(),
      scope.get<com.telteno.ucf.pedestal.interfaces.platform.PlatformHelper>())
}
